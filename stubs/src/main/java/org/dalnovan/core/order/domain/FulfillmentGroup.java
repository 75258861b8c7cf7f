// Stand-in for the framework's FulfillmentGroup: a status and its items.
package org.dalnovan.core.order.domain;

import java.util.ArrayList;
import java.util.List;

import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;

public class FulfillmentGroup {

    private final FulfillmentGroupStatusType status;
    private final List<FulfillmentGroupItem> fulfillmentGroupItems = new ArrayList<>();

    public FulfillmentGroup(FulfillmentGroupStatusType status) {
        this.status = status;
    }

    public boolean isCompleted() {
        return status == FulfillmentGroupStatusType.COMPLETED;
    }

    public boolean isDelivered() {
        return status == FulfillmentGroupStatusType.FULFILLED;
    }

    public List<FulfillmentGroupItem> getFulfillmentGroupItems() {
        return fulfillmentGroupItems;
    }
}
