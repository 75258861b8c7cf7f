/*
 * Typed enumeration of the states a fulfillment group item detail can be in. Each constant carries
 * an ordering value, codes and a message key through EnumType, plus cancellable and returnable
 * flags and the matching fulfillment group status, or null where no status matches. getParentType
 * and getExceptionalTypes relate the states to each other by comparing type code strings. Note
 * that COMPLETED uses the code "CONFIRMED".
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.ArrayUtil;

import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;

public class FulfillmentGroupItemDetailType extends EnumType<FulfillmentGroupItemDetailType> {

    /**
     * Only ORDER_SUBMITTED and EXCHANGE_SUBMITTED are cancellable, and only FULFILLED is
     * returnable. ARCHIVED takes Integer.MAX_VALUE as its order value, the largest possible.
     */
    public static final FulfillmentGroupItemDetailType ORDER_SUBMITTED = new FulfillmentGroupItemDetailType(1, "ORDER_SUBMITTED", "Order Submitted", "주문 완료", "global.type.fulfillment.group.item.detail.type.order.submitted", true, false, FulfillmentGroupStatusType.REQUESTED);
    public static final FulfillmentGroupItemDetailType FULFILLED = new FulfillmentGroupItemDetailType(10, "FULFILLED", "Fulfilled", "배송 완료", "global.type.fulfillment.group.item.detail.type.fulfilled", false, true, FulfillmentGroupStatusType.FULFILLED);
    public static final FulfillmentGroupItemDetailType COMPLETED = new FulfillmentGroupItemDetailType(20, "CONFIRMED", "Confirmed", "구매 확정", "global.type.fulfillment.group.item.detail.type.completed", false, false, FulfillmentGroupStatusType.COMPLETED);
    public static final FulfillmentGroupItemDetailType CANCELLED = new FulfillmentGroupItemDetailType(30, "CANCELLED", "Cancelled", "취소됨", "global.type.fulfillment.group.item.detail.type.cancelled", false, false, FulfillmentGroupStatusType.CANCELLED);
    public static final FulfillmentGroupItemDetailType RETURNED = new FulfillmentGroupItemDetailType(40, "RETURNED", "Returned", "반품됨", "global.type.fulfillment.group.item.detail.type.returned", false, false, null);
    public static final FulfillmentGroupItemDetailType EXCHANGED = new FulfillmentGroupItemDetailType(50, "EXCHANGED", "Exchanged", "교환됨", "global.type.fulfillment.group.item.detail.type.exchanged", false, false, null);
    public static final FulfillmentGroupItemDetailType EXCHANGE_SUBMITTED = new FulfillmentGroupItemDetailType(60, "EXCHANGE_SUBMITTED", "Exchange Submitted", "교환 주문 완료", "global.type.fulfillment.group.item.detail.type.exchange.submitted", true, false, FulfillmentGroupStatusType.REQUESTED);
    public static final FulfillmentGroupItemDetailType ARCHIVED = new FulfillmentGroupItemDetailType(Integer.MAX_VALUE, "ARCHIVED", "Archived", "삭제됨", "global.type.fulfillment.group.item.detail.type.archived", false, false, null);

    protected boolean cancellable;
    protected boolean returnable;

    // 대응하는 FulfillmentGroupStatusType. 대응하는 상태가 없는 타입은 null
    protected FulfillmentGroupStatusType fulfillmentGroupStatusType;

    /**
     * The first five arguments go to EnumType. The last three set the flags and the status
     * mapping.
     */
    public FulfillmentGroupItemDetailType(int order, String type, String friendlyType, String description, String messageKey, boolean cancellable, boolean returnable, FulfillmentGroupStatusType fulfillmentGroupStatusType) {
        super(order, type, friendlyType, description, messageKey);
        this.cancellable = cancellable;
        this.returnable = returnable;
        this.fulfillmentGroupStatusType = fulfillmentGroupStatusType;
    }

    /**
     * Compares type codes, so any instance with a matching code behaves like the constant.
     * FULFILLED and CANCELLED map to ORDER_SUBMITTED, and ORDER_SUBMITTED maps to null. Every
     * other state, including EXCHANGE_SUBMITTED and ARCHIVED, falls through to FULFILLED.
     */
    public FulfillmentGroupItemDetailType getParentType() {
        if (getType().equals(FulfillmentGroupItemDetailType.FULFILLED.getType()) || getType().equals(FulfillmentGroupItemDetailType.CANCELLED.getType())) {
            return ORDER_SUBMITTED;
        } else {
            if (getType().equals(ORDER_SUBMITTED.getType())) {
                return null;
            } else {
                return FULFILLED;
            }
        }
    }

    /**
     * FULFILLED yields CANCELLED and FULFILLED, and CANCELLED yields only itself. COMPLETED,
     * RETURNED and EXCHANGED all yield the four post-delivery states. ORDER_SUBMITTED,
     * EXCHANGE_SUBMITTED and ARCHIVED return null, so callers must handle a null array.
     */
    public FulfillmentGroupItemDetailType[] getExceptionalTypes() {
        if (getType().equals(FulfillmentGroupItemDetailType.FULFILLED.getType())) {
            return ArrayUtil.make(CANCELLED, FULFILLED);
        } else if (getType().equals(FulfillmentGroupItemDetailType.CANCELLED.getType())) {
            return ArrayUtil.make(CANCELLED);
        } else if (getType().equals(FulfillmentGroupItemDetailType.COMPLETED.getType()) || getType().equals(FulfillmentGroupItemDetailType.RETURNED.getType()) || getType().equals(FulfillmentGroupItemDetailType.EXCHANGED.getType())) {
            return ArrayUtil.make(COMPLETED, RETURNED, EXCHANGED, EXCHANGE_SUBMITTED);
        } else {
            return null;
        }
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public boolean isReturnable() {
        return returnable;
    }

    public FulfillmentGroupStatusType getFulfillmentGroupStatusType() {
        return fulfillmentGroupStatusType;
    }
}
