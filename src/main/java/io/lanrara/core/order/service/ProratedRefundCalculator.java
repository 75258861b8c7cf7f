/*
 * Splits a refund total over claimed items in two passes of share. calculate first gives each
 * request a weight of its target's total amount times the requested quantity divided by the
 * target's quantity, and shares the total over those weights in request order. Each item's share
 * is then split again over its target's payments in proportion to their amounts. A request whose
 * item has no entry in the target map gets weight zero and no payment breakdown. Callers build the
 * requests and targets beforehand; calculate only reads them and returns new result objects.
 */
package io.lanrara.core.order.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dalnovan.common.money.Money;

/**
 * Shares a refund total out over the claimed fulfillment group items, each in proportion to the
 * part of its target's total amount that is claimed, and within an item over its target's payments
 * in proportion to their amounts.
 */
public class ProratedRefundCalculator {

    private final List<ProratedRequest> requests;
    /**
     * Keyed by fulfillment group item id, the same id that ProratedRequest carries; a missing key
     * means that request has no target.
     */
    private final Map<Long, TargetFulfilmentGroupItemDetail> targets;
    private final Money totalAmount;

    public ProratedRefundCalculator(List<ProratedRequest> requests, Map<Long, TargetFulfilmentGroupItemDetail> targets, Money totalAmount) {
        this.requests = requests;
        this.targets = targets;
        this.totalAmount = totalAmount;
    }

    public List<ProratedResult> calculate() {
        List<Money> weights = new ArrayList<>();
        for (ProratedRequest request : requests) {
            TargetFulfilmentGroupItemDetail target = targets.get(request.fulfillmentGroupItemId);
            // Worked example: a target of 2 units totalling 20000 with 1 unit requested weighs
            // 20000 × 1 / 2 = 10000; a target of 1 unit totalling 5000 with 1 requested weighs
            // 5000.
            weights.add(target == null ? Money.ZERO
                : target.totalAmount.multiply(BigDecimal.valueOf(request.quantity)).divide(BigDecimal.valueOf(target.quantity)));
        }
        // With those weights (sum 15000) and a total of 12000, the first item gets 12000 × 10000 /
        // 15000 = 8000 and the last gets what is left, 4000.
        List<Money> amounts = share(totalAmount, weights);
        List<ProratedResult> results = new ArrayList<>();
        for (int i = 0; i < requests.size(); i++) {
            ProratedRequest request = requests.get(i);
            ProratedResult result = new ProratedResult(request.fulfillmentGroupItemId, request.quantity, amounts.get(i));
            TargetFulfilmentGroupItemDetail target = targets.get(request.fulfillmentGroupItemId);
            if (target != null) {
                List<Money> paid = new ArrayList<>();
                target.payments.forEach(payment -> paid.add(payment.amount));
                // Since share gives the last payment the remainder, the payment shares add up to
                // result.amount; with card 16000 and point 4000 on a 20000 target, 8000 splits
                // into 6400 and 1600.
                List<Money> paymentAmounts = share(result.amount, paid);
                for (int j = 0; j < paid.size(); j++) {
                    // Results are keyed by payment type, so two payments of the same type leave
                    // only the later one's share in the map.
                    result.paymentAmounts.put(target.payments.get(j).paymentType, paymentAmounts.get(j));
                }
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Shares the total out in proportion to the weights. The last share takes what is left, so the
     * shares add up to the total; when the weights add up to zero, every share is zero.
     */
    private static List<Money> share(Money total, List<Money> weights) {
        // An empty weight list sums to zero and makes the loop below run no times, giving an empty
        // list.
        Money sum = weights.stream().reduce(Money.ZERO, Money::add);
        List<Money> shares = new ArrayList<>();
        Money left = total;
        for (int i = 0; i < weights.size(); i++) {
            Money share;
            if (!sum.greaterThan(Money.ZERO)) {
                share = Money.ZERO;
            } else if (i == weights.size() - 1) {
                share = left;
            } else {
                // Each share scales the full total, not what is left, by its weight over the sum;
                // for example 12000 × 10000 / 15000 = 8000.
                share = total.multiply(weights.get(i).getAmount()).divide(sum.getAmount());
            }
            shares.add(share);
            // Subtracting every share from left is what lets the last index receive the total
            // minus all earlier shares.
            left = left.subtract(share);
        }
        return shares;
    }

    /**
     * One claimed item and the number of its units claimed; calculate reads both fields directly.
     */
    public static class ProratedRequest {

        private final Long fulfillmentGroupItemId;
        private final Integer quantity;

        public ProratedRequest(Long fulfillmentGroupItemId, Integer quantity) {
            this.fulfillmentGroupItemId = fulfillmentGroupItemId;
            this.quantity = quantity;
        }
    }

    /**
     * What was bought of one item: its quantity and total amount, the total worked out in the
     * constructor as unit price times quantity, for example 10000 × 2 = 20000. The setters let
     * callers replace both afterwards, and addPayment appends payments in the order that calculate
     * later shares over.
     */
    public static class TargetFulfilmentGroupItemDetail {

        private final Long fulfillmentGroupItemId;
        private Integer quantity;
        private Money totalAmount;
        private final List<TargetFulfilmentGroupItemDetailPayment> payments = new ArrayList<>();

        public TargetFulfilmentGroupItemDetail(Long fulfillmentGroupItemId, Money unitPrice, Integer quantity) {
            this.fulfillmentGroupItemId = fulfillmentGroupItemId;
            this.quantity = quantity;
            this.totalAmount = unitPrice.multiply(BigDecimal.valueOf(quantity));
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Money getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Money totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<TargetFulfilmentGroupItemDetailPayment> getPayments() {
            return payments;
        }

        public void addPayment(String paymentType, Money amount) {
            payments.add(new TargetFulfilmentGroupItemDetailPayment(paymentType, amount));
        }
    }

    /**
     * One payment of a target: its type, fixed, and its amount, which a setter can change before
     * calculate reads it.
     */
    public static class TargetFulfilmentGroupItemDetailPayment {

        private final String paymentType;
        private Money amount;

        public TargetFulfilmentGroupItemDetailPayment(String paymentType, Money amount) {
            this.paymentType = paymentType;
            this.amount = amount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public Money getAmount() {
            return amount;
        }

        public void setAmount(Money amount) {
            this.amount = amount;
        }
    }

    /**
     * One item's share of the refund; paymentAmounts starts empty and is filled by calculate after
     * construction, in the target's payment order.
     */
    public static class ProratedResult {

        private final Long fulfillmentGroupItemId;
        private final Integer quantity;
        private final Money amount;
        private final Map<String, Money> paymentAmounts = new LinkedHashMap<>();

        public ProratedResult(Long fulfillmentGroupItemId, Integer quantity, Money amount) {
            this.fulfillmentGroupItemId = fulfillmentGroupItemId;
            this.quantity = quantity;
            this.amount = amount;
        }

        public Long getFulfillmentGroupItemId() {
            return fulfillmentGroupItemId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Money getAmount() {
            return amount;
        }

        public Map<String, Money> getPaymentAmounts() {
            return paymentAmounts;
        }
    }
}
