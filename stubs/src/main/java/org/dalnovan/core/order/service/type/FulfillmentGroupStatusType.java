// Stand-in for the framework's FulfillmentGroupStatusType: the states the project's code names.
package org.dalnovan.core.order.service.type;

public enum FulfillmentGroupStatusType {
    REQUESTED,
    FULFILLED,
    COMPLETED,
    CANCELLED
}
