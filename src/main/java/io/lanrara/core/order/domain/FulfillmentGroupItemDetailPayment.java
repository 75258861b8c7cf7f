/*
 * Immutable pair of a payment type string and the amount paid by it, one for each payment row of a
 * detail.
 */
package io.lanrara.core.order.domain;

import org.dalnovan.common.money.Money;

public class FulfillmentGroupItemDetailPayment {

    private final String paymentType;
    private final Money amount;

    public FulfillmentGroupItemDetailPayment(String paymentType, Money amount) {
        this.paymentType = paymentType;
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Money getAmount() {
        return amount;
    }
}
