/*
 * Holds the refund total as Money, fixed at construction and read by getTotal.
 */
package io.lanrara.core.order.service.dto;

import org.dalnovan.common.money.Money;

public class RefundPaymentDTO {

    private final Money total;

    public RefundPaymentDTO(Money total) {
        this.total = total;
    }

    public Money getTotal() {
        return total;
    }
}
