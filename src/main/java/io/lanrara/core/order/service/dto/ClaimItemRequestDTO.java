/*
 * Immutable pair of a fulfillment group item id and the quantity of that item a claim asks for.
 */
package io.lanrara.core.order.service.dto;

public class ClaimItemRequestDTO {

    private final Long fulfillmentGroupItemId;
    private final Integer quantity;

    public ClaimItemRequestDTO(Long fulfillmentGroupItemId, Integer quantity) {
        this.fulfillmentGroupItemId = fulfillmentGroupItemId;
        this.quantity = quantity;
    }

    public Long getFulfillmentGroupItemId() {
        return fulfillmentGroupItemId;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
