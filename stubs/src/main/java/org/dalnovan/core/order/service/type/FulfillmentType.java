// Stand-in for the framework's FulfillmentType: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.order.service.type;

public class FulfillmentType {
}
