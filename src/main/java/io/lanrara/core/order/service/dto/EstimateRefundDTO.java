/*
 * Wraps the refund payment data of an estimate, whose payment DTO carries the refund total.
 */
package io.lanrara.core.order.service.dto;

public class EstimateRefundDTO {

    private final RefundPaymentDTO refundPaymentDTO;

    public EstimateRefundDTO(RefundPaymentDTO refundPaymentDTO) {
        this.refundPaymentDTO = refundPaymentDTO;
    }

    public RefundPaymentDTO getRefundPaymentDTO() {
        return refundPaymentDTO;
    }
}
