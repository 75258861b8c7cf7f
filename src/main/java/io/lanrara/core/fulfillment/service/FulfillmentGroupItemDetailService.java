package io.lanrara.core.fulfillment.service;

import io.lanrara.core.order.domain.FulfillmentGroupItemDetail;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.List;

import org.dalnovan.core.order.domain.FulfillmentGroupItem;

public interface FulfillmentGroupItemDetailService {

    /**
     * The item's details, each with its payments, that a claim of the given type works on: those
     * whose detail type is the given type's parent.
     */
    List<FulfillmentGroupItemDetail> getProcessingTargetFulfillmentGroupItemDetails(FulfillmentGroupItem item, FulfillmentGroupItemDetailType type);
}
