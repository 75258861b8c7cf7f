/*
 * Pins the fixed rules of the detail types: which parent each type has, the ordered sets of
 * exceptional types, the cancel and return flags and the mapped fulfillment group status,
 * including the null results for types that have no parent, no exceptional set or no status.
 */
package io.lanrara.core.order.service.type;

import static io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType.*;
import static org.junit.jupiter.api.Assertions.*;

import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;
import org.junit.jupiter.api.Test;

class FulfillmentGroupItemDetailTypeTest {

    @Test
    void detailTypeRules() {
        assertNull(ORDER_SUBMITTED.getParentType());
        assertSame(ORDER_SUBMITTED, CANCELLED.getParentType());
        assertSame(FULFILLED, RETURNED.getParentType());
        assertSame(FULFILLED, EXCHANGE_SUBMITTED.getParentType());

        // assertArrayEquals compares position by position, so these types must keep this order and
        // not only these members.
        assertArrayEquals(new FulfillmentGroupItemDetailType[] {CANCELLED, FULFILLED}, FULFILLED.getExceptionalTypes());
        assertArrayEquals(new FulfillmentGroupItemDetailType[] {COMPLETED, RETURNED, EXCHANGED, EXCHANGE_SUBMITTED}, COMPLETED.getExceptionalTypes());
        assertNull(ARCHIVED.getExceptionalTypes());

        assertTrue(EXCHANGE_SUBMITTED.isCancellable());
        assertFalse(FULFILLED.isCancellable());
        assertTrue(FULFILLED.isReturnable());
        assertSame(FulfillmentGroupStatusType.COMPLETED, COMPLETED.getFulfillmentGroupStatusType());
        assertNull(RETURNED.getFulfillmentGroupStatusType());
    }
}
