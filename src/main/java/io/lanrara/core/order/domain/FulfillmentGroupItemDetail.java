/*
 * Holds a detail's quantity, unit price and total amount, fixed at construction, and a payment
 * list that callers fill after construction.
 */
package io.lanrara.core.order.domain;

import java.util.ArrayList;
import java.util.List;

import org.dalnovan.common.money.Money;

/**
 * A quantity of a fulfillment group item in one detail state, with what was paid for it.
 */
public class FulfillmentGroupItemDetail {

    private final Integer quantity;
    private final Money unitPrice;
    private final Money totalItemAmount;
    /**
     * Starts empty; the getter returns this same list, so the loading service adds each payment
     * straight into it.
     */
    private final List<FulfillmentGroupItemDetailPayment> fulfillmentGroupItemDetailPayments = new ArrayList<>();

    public FulfillmentGroupItemDetail(Integer quantity, Money unitPrice, Money totalItemAmount) {
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.totalItemAmount = totalItemAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Money getUnitPrice() {
        return unitPrice;
    }

    public Money getTotalItemAmount() {
        return totalItemAmount;
    }

    public List<FulfillmentGroupItemDetailPayment> getFulfillmentGroupItemDetailPayments() {
        return fulfillmentGroupItemDetailPayments;
    }
}
