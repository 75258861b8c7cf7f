/*
 * Runs ProratedRefundCalculatorProcessor.getProratedResult on claims built here and checks each
 * item's refund share and how it splits across payment types. Items are saved to the in-memory
 * fulfillment group service of the shared context, and their details and payments go into the
 * shared database. Nothing here removes those rows, so each test uses its own item ids and every
 * row takes its id from one counter. estimate wraps the claim and refund amount, and describe
 * turns the results into one sorted string, so each expectation reads as item id, quantity, amount
 * and payment shares.
 */
package io.lanrara.core.order.service;

import static io.lanrara.TestContext.JDBC;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.TestContext;
import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.order.service.ProratedRefundCalculator.ProratedResult;
import io.lanrara.core.order.service.dto.ClaimItemRequestDTO;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.ClaimRequestDTO;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.dto.RefundPaymentDTO;
import io.lanrara.core.order.service.type.ClaimType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.dalnovan.common.money.Money;
import org.dalnovan.core.order.domain.FulfillmentGroup;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.service.FulfillmentGroupService;
import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;
import org.junit.jupiter.api.Test;

class ProratedRefundCalculatorProcessorTest {

    private static final FulfillmentGroupService ITEMS = TestContext.CONTEXT.getBean("blFulfillmentGroupService", FulfillmentGroupService.class);
    /**
     * Next row id for both detail and payment rows; it only ever grows, so ids stay unique across
     * this class's tests, starting at 1001.
     */
    private static long lastRowId = 1000;

    @Test
    void returnClaimIsProratedOverItemsAndPayments() {
        PlacedOrder order = new PlacedOrder();
        // Item 11 has 2 units left and item 12 has 1, but the claim asks for one unit of each.
        order.getFulfillmentGroups().add(group(FulfillmentGroupStatusType.FULFILLED, item(11, 2), item(12, 1)));
        detail(11, "FULFILLED", 1, 10000, "CARD", 10000);
        detail(11, "FULFILLED", 1, 10000, "CARD", 6000, "POINT", 4000);
        detail(12, "FULFILLED", 1, 5000, "CARD", 5000);

        // The expected figures fit a split by value: the claimed units are worth 10000 + 5000 =
        // 15000, so item 11 gets 12000 × 10000 / 15000 = 8000 and item 12 gets 4000; item 11's
        // details were paid 16000 by card and 4000 in points, so its 8000 splits 6400 and 1600.
        assertEquals("11 x1 8000 {CARD=6400, POINT=1600}; 12 x1 4000 {CARD=4000}",
            describe(estimate(ClaimType.RETURN, perItem(11L, 12L), order, 12000)));
    }

    @Test
    void wholeOrderClaimTakesTheRemainingItemsOfTheLatestReplacedOrder() {
        PlacedOrder order = new PlacedOrder();
        order.getFulfillmentGroups().add(group(FulfillmentGroupStatusType.REQUESTED, item(30, 1)));
        Order replaced = new Order();
        // Item 32 has no units left and item 30 sits on the order itself, not on the replaced one,
        // and neither appears in any expected result.
        replaced.getFulfillmentGroups().add(group(FulfillmentGroupStatusType.REQUESTED, item(31, 2), item(32, 0)));
        replaced.getFulfillmentGroups().add(group(FulfillmentGroupStatusType.FULFILLED, item(33, 1)));
        replaced.getFulfillmentGroups().add(group(FulfillmentGroupStatusType.COMPLETED, item(34, 1)));
        order.setLatestReplacedOrder(replaced);
        for (long id = 30; id <= 34; id++) {
            detail(id, "ORDER_SUBMITTED", 2, 1000, "CARD", 2000);
        }
        // Unlike perItem, this claim has no item list and sets the second flag, and the expected
        // results come from the replaced order's groups.
        ClaimRequestDTO entire = new ClaimRequestDTO(null, true, false, null);

        // A cancel expects only the replaced order's REQUESTED group, with the quantity taken from
        // item 31's remaining 2 and the whole 2000 going to it.
        assertEquals("31 x2 2000 {CARD=2000}", describe(estimate(ClaimType.CANCEL, entire, order, 2000)));
        // A return keeps delivered groups; with no FULFILLED details nothing weighs, so nothing is refunded.
        assertEquals("31 x2 0 {}; 33 x1 0 {}", describe(estimate(ClaimType.RETURN, entire, order, 2000)));
    }

    @Test
    void clonedItemIsReadThroughTheItemItWasClonedFromAndItsPaymentsAddUp() {
        item(41, 1);
        // Item 42 names 41 as the item it was cloned from and has no details of its own, so any
        // figures in its result can only come from 41's details.
        ITEMS.save(new FulfillmentGroupItem(42L, 1, 41L));
        // A third of 1000 at two decimals is 333.33; the expected string also relies on the shares
        // keeping the order in which the payments were saved.
        detail(41, "FULFILLED", 1, 3000, "CARD", 1000, "POINT", 1000, "COUPON", 1000);

        // The last payment takes what is left, so the shares add up to the refund.
        assertEquals("42 x1 1000 {CARD=333.33, POINT=333.33, COUPON=333.34}",
            describe(estimate(ClaimType.RETURN, perItem(42L), new PlacedOrder(), 1000)));
    }

    @Test
    void itemWithoutDetailsThrowsAndARecordedClaimGivesNothing() {
        item(51, 1);
        // Item 51 has no detail rows, and estimating a return for it is expected to throw.
        assertThrows(RuntimeException.class, () -> estimate(ClaimType.RETURN, perItem(51L), new PlacedOrder(), 1000));

        // The same item under a claim with an id set is expected to give an empty list, which
        // describe prints as an empty string.
        ClaimRequestDTO recorded = new ClaimRequestDTO("C-1", false, false, List.of(new ClaimItemRequestDTO(51L, 1)));
        assertEquals("", describe(estimate(ClaimType.RETURN, recorded, new PlacedOrder(), 1000)));
    }

    /**
     * The refund is an int, so every amount claimed here is in whole units with no cents.
     */
    private static List<ProratedResult> estimate(ClaimType type, ClaimRequestDTO dto, PlacedOrder order, int refund) {
        EstimateRefundDTO estimate = new EstimateRefundDTO(new RefundPaymentDTO(new Money(BigDecimal.valueOf(refund))));
        return ProratedRefundCalculatorProcessor.getProratedResult(new ClaimRequest(type, dto), order, estimate);
    }

    private static ClaimRequestDTO perItem(Long... itemIds) {
        // Each listed item is claimed once, for one unit, with no claim id and both flags false.
        return new ClaimRequestDTO(null, false, false, Arrays.stream(itemIds).map(id -> new ClaimItemRequestDTO(id, 1)).collect(Collectors.toList()));
    }

    private static FulfillmentGroupItem item(long id, int remainQuantity) {
        // Saving replaces any item already held under the same id.
        return ITEMS.save(new FulfillmentGroupItem(id, remainQuantity, null));
    }

    private static FulfillmentGroup group(FulfillmentGroupStatusType status, FulfillmentGroupItem... items) {
        FulfillmentGroup group = new FulfillmentGroup(status);
        group.getFulfillmentGroupItems().addAll(List.of(items));
        return group;
    }

    /**
     * Saves a detail of the item with its payments, given as pairs of payment type and amount.
     */
    private static void detail(long itemId, String type, int quantity, int unitPrice, Object... payments) {
        // Details and payments share the counter, so a detail with two payments takes ids n, n+1
        // and n+2.
        long detailId = ++lastRowId;
        // The last column is the line total, unitPrice × quantity, e.g. 2 × 1000 = 2000 for the
        // order-submitted details.
        JDBC.update("INSERT INTO rcm_fulfillment_group_item_detail VALUES (?, ?, ?, ?, ?, ?)", detailId, itemId, type, quantity, unitPrice, unitPrice * quantity);
        // Steps by two through the type and amount pairs; an odd count of values throws
        // ArrayIndexOutOfBoundsException when it reads the last amount.
        for (int i = 0; i < payments.length; i += 2) {
            JDBC.update("INSERT INTO rcm_fulfillment_group_item_detail_payment VALUES (?, ?, ?, ?)", ++lastRowId, detailId, payments[i], payments[i + 1]);
        }
    }

    /**
     * One result an item, in item order: "id xquantity amount {payment type=amount, ...}".
     */
    private static String describe(List<ProratedResult> results) {
        // Sorting by item id makes the string independent of result order, while payment shares
        // keep the map's own iteration order; an empty list yields "".
        return results.stream().sorted(Comparator.comparing(ProratedResult::getFulfillmentGroupItemId))
            .map(result -> result.getFulfillmentGroupItemId() + " x" + result.getQuantity() + " " + plain(result.getAmount()) + " "
                + result.getPaymentAmounts().entrySet().stream().map(paid -> paid.getKey() + "=" + plain(paid.getValue()))
                    .collect(Collectors.joining(", ", "{", "}")))
            .collect(Collectors.joining("; "));
    }

    private static String plain(Money money) {
        // stripTrailingZeros alone turns 8000.00 into 8E+3, so toPlainString is needed to print
        // 8000, while 333.330 prints as 333.33.
        return money.getAmount().stripTrailingZeros().toPlainString();
    }
}
