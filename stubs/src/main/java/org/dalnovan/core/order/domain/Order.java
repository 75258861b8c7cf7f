// Stand-in for the framework's Order: only its fulfillment groups.
package org.dalnovan.core.order.domain;

import java.util.ArrayList;
import java.util.List;

public class Order {

    private final List<FulfillmentGroup> fulfillmentGroups = new ArrayList<>();

    public List<FulfillmentGroup> getFulfillmentGroups() {
        return fulfillmentGroups;
    }
}
