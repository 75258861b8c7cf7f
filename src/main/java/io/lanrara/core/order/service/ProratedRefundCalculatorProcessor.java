/*
 * Builds the per-item inputs for ProratedRefundCalculator from a claim request, then runs the
 * calculation and returns its results. getProratedResult collects a requested quantity for each
 * fulfillment group item id. It fetches that item's claim-type details through
 * getFulfillmentGroupItemDetails and folds them into one merged record per id with
 * extractTargetDetails. The two maps and the refund total go to the calculator. The services are
 * fetched lazily from the application context into static fields, so the class is used through
 * static calls without injection.
 */
package io.lanrara.core.order.service;

import io.lanrara.core.fulfillment.service.FulfillmentGroupItemDetailService;
import io.lanrara.core.order.domain.FulfillmentGroupItemDetail;
import io.lanrara.core.order.domain.FulfillmentGroupItemDetailPayment;
import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.order.service.dto.ClaimItemRequestDTO;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.type.ClaimType;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.money.Money;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.core.order.domain.FulfillmentGroup;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.service.FulfillmentGroupService;

public class ProratedRefundCalculatorProcessor {

    /**
     * Shared by every call; each field stays null until its getter below first runs, so code
     * should read it through the getter.
     */
    protected static ClaimService claimService;
    protected static OrderManagementService orderManagementService;
    protected static FulfillmentGroupService fulfillmentGroupService;
    protected static FulfillmentGroupItemDetailService fulfillmentGroupItemDetailService;

    /**
     * <p>
     *     Pro-rated 상품 반환 계산법에 의해 클레임 대상이 되는 주문상품들을
     *     기반으로 계산된 반환 금액 정보를 획득한다.
     * </p>
     * @param claimRequest : 클레임 신청 요청 정보
     * @param order : 클레임 요청 대상 주문 정보
     * @param result : 예상 환불정보
     * @return : 환불 계산을 위한 기본 정보
     */
    public static List<ProratedRefundCalculator.ProratedResult> getProratedResult(ClaimRequest claimRequest
                                                               , PlacedOrder order
                                                               , EstimateRefundDTO result) {
        ClaimType claimType = claimRequest.getClaimType();
        // The estimate's refund payment total goes to the calculator unchanged, whichever branch
        // runs below.
        Money totalAmount = result.getRefundPaymentDTO().getTotal();
        // Both maps are keyed by fulfillment group item id, so an item reached twice is counted
        // once. The first quantity wins, and later duplicates are skipped by the containsKey
        // checks.
        Map<Long, ProratedRefundCalculator.ProratedRequest> requests = new HashMap<>();
        Map<Long, ProratedRefundCalculator.TargetFulfilmentGroupItemDetail> targets = new HashMap<>();

        // If the request already carries a claim number, both maps stay empty and the calculator
        // runs with only the total.
        if (claimRequest.getClaimRequestDTO().getClaimNumber() == null) {//신규 클레임으로 기록될 경우에만, 계산법에 의해 프라이싱 적용

            // An entire claim walks every group of the latest replacement order, or of the order
            // itself when none exists, and requests each item's whole remaining quantity.
            if (claimRequest.getClaimRequestDTO().isEntire()) {
                Order target = order.getLatestReplacedOrder();//최종 주문
                if (target == null) {
                    target = order;
                }
                for (FulfillmentGroup fg : target.getFulfillmentGroups()) {
                    // A cancel skips groups that are completed or delivered. Returns and exchanges
                    // skip only completed groups, so delivered groups stay eligible for them.
                    if (claimType.equals(ClaimType.CANCEL)) {
                        if (fg.isCompleted() || fg.isDelivered()) {
                            continue;//취소의 경우 완료, 배송 건은 제외
                        }
                    } else if (fg.isCompleted()) {
                        continue;//반품, 교환의 경우 완료 건은 제외
                    }
                    for (FulfillmentGroupItem fgi : fg.getFulfillmentGroupItems()) {
                        // Items with no remaining quantity get no request. Unlike the partial
                        // branch, an empty detail list here does not throw and adds no target.
                        if (fgi.getRemainQuantity() > 0) {
                            Long fgiId = fgi.getId();
                            if (!requests.containsKey(fgiId)) {
                                Integer quantity = fgi.getRemainQuantity();//클레임 건에 대한 요청 수량. 미확정 수량에 대해 클레임 신청
                                requests.put(fgiId, new ProratedRefundCalculator.ProratedRequest(fgiId, quantity));
                                List<FulfillmentGroupItemDetail> details = getFulfillmentGroupItemDetails(claimRequest, claimType, fgi);
                                targets = extractTargetDetails(targets, fgiId, details);
                            }
                        }
                    }
                }
            } else {
                // A partial claim takes its quantities from the requested claim items and loads
                // each item by id.
                for (ClaimItemRequestDTO itemRequest : claimRequest.getClaimRequestDTO().getClaimItems()) {
                    Long fgiId = itemRequest.getFulfillmentGroupItemId();
                    if (!requests.containsKey(fgiId)) {
                        requests.put(fgiId, new ProratedRefundCalculator.ProratedRequest(fgiId, itemRequest.getQuantity()));
                        FulfillmentGroupItem item = getFulfillmentGroupService().findFulfillmentGroupItemById(fgiId);
                        List<FulfillmentGroupItemDetail> details = getFulfillmentGroupItemDetails(claimRequest, claimType, item);
                        // One item without details aborts the whole calculation, not just that
                        // item.
                        if (CollectionUtils.isEmpty(details)) {
                            throw new RuntimeException("대상 FulfillmentGroupItemDetail 이 없어 아이템 별 환불금을 계산할 수 없습니다.");
                        }
                        targets = extractTargetDetails(targets, fgiId, details);
                    }
                }
            }
        }

        // The request list follows HashMap iteration order, not the order of the claim items.
        ProratedRefundCalculator calculator = new ProratedRefundCalculator(new ArrayList<>(requests.values()), targets, totalAmount);
        return calculator.calculate();
    }

    /**
     * Merges one item's details into a single TargetFulfilmentGroupItemDetail under its id,
     * changing and returning the same map. The first detail creates the entry with its unit price
     * and quantity and adds only payments above zero. Later details add their quantity and total
     * item amount, sum payment amounts into the entry with the same payment type, and append new
     * types. Example: qty 2 with CARD 10.00, then qty 1 with CARD 5.00 and POINT 3.00, gives qty 3
     * with CARD 15.00 and POINT 3.00. The first detail's unit price is kept.
     */
    private static Map<Long, ProratedRefundCalculator.TargetFulfilmentGroupItemDetail> extractTargetDetails(
        Map<Long, ProratedRefundCalculator.TargetFulfilmentGroupItemDetail> targets, Long fgiId, List<FulfillmentGroupItemDetail> details) {
        for (FulfillmentGroupItemDetail detail : details) {
            ProratedRefundCalculator.TargetFulfilmentGroupItemDetail itemDetail;
            if (targets.containsKey(fgiId)) {
                itemDetail = targets.get(fgiId);
                for (FulfillmentGroupItemDetailPayment dp : detail.getFulfillmentGroupItemDetailPayments()) {
                    boolean added = false;
                    for (ProratedRefundCalculator.TargetFulfilmentGroupItemDetailPayment tp : itemDetail.getPayments()) {
                        if (tp.getPaymentType().equals(dp.getPaymentType())) {
                            tp.setAmount(tp.getAmount().add(dp.getAmount()));
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        itemDetail.addPayment(dp.getPaymentType(), dp.getAmount());
                    }
                }
                itemDetail.setQuantity(itemDetail.getQuantity() + detail.getQuantity());
                itemDetail.setTotalAmount(itemDetail.getTotalAmount().add(detail.getTotalItemAmount()));
            } else {
                itemDetail = new ProratedRefundCalculator.TargetFulfilmentGroupItemDetail(fgiId, detail.getUnitPrice(), detail.getQuantity());
                for (FulfillmentGroupItemDetailPayment dp : detail.getFulfillmentGroupItemDetailPayments()) {
                    if (dp.getAmount().greaterThan(Money.ZERO)) {
                        itemDetail.addPayment(dp.getPaymentType(), dp.getAmount());
                    }
                }
            }
            // Needed for a new entry; for an existing one it re-puts the same object.
            targets.put(fgiId, itemDetail);
        }
        return targets;
    }

    /**
     * Chooses the detail type by claim: cancel gives CANCELLED, an exchange-flagged request gives
     * EXCHANGED, and anything else gives RETURNED. A cloned item is first swapped for the item at
     * its cloned id, so the details come from that source item.
     */
    private static List<FulfillmentGroupItemDetail> getFulfillmentGroupItemDetails(
        ClaimRequest claimRequest, ClaimType claimType, FulfillmentGroupItem item) {
        List<FulfillmentGroupItemDetail> details;
        if (item.isCloned()) {
            item = getFulfillmentGroupService().findFulfillmentGroupItemById(item.getClonedId());
        }
        if (claimType.equals(ClaimType.CANCEL)) {
            details = getFulfillmentGroupItemDetailService().getProcessingTargetFulfillmentGroupItemDetails(item, FulfillmentGroupItemDetailType.CANCELLED);
        } else if (claimRequest.getClaimRequestDTO().isExchangeClaim()) {
            details = getFulfillmentGroupItemDetailService().getProcessingTargetFulfillmentGroupItemDetails(item, FulfillmentGroupItemDetailType.EXCHANGED);
        } else {
            details = getFulfillmentGroupItemDetailService().getProcessingTargetFulfillmentGroupItemDetails(item, FulfillmentGroupItemDetailType.RETURNED);
        }
        return details;
    }

    /**
     * Looks the bean up by name on the first call and caches it in the static field. The other
     * three getters follow the same pattern.
     */
    public static OrderManagementService getOrderManagementService() {
        if (orderManagementService == null) {
            orderManagementService = ApplicationContextHolder.getBean("rcmOrderManagementService", OrderManagementService.class);
        }
        return orderManagementService;
    }

    public static FulfillmentGroupService getFulfillmentGroupService() {
        if (fulfillmentGroupService == null) {
            fulfillmentGroupService = ApplicationContextHolder.getBean("blFulfillmentGroupService", FulfillmentGroupService.class);
        }
        return fulfillmentGroupService;
    }

    public static FulfillmentGroupItemDetailService getFulfillmentGroupItemDetailService() {
        if (fulfillmentGroupItemDetailService == null) {
            fulfillmentGroupItemDetailService = ApplicationContextHolder.getBean("rcmFulfillmentGroupItemDetailService", FulfillmentGroupItemDetailService.class);
        }
        return fulfillmentGroupItemDetailService;
    }

    public static ClaimService getClaimService() {
        if (claimService == null) {
            claimService = ApplicationContextHolder.getBean("rcmClaimService", ClaimService.class);
        }
        return claimService;
    }
}
