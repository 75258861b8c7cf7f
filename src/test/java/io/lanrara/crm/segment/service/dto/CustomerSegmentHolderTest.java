/*
 * Checks the segment cache against rows written straight to the database. Per customer, the holder
 * is expected to return only segments already available and to keep serving them until
 * evictCustomerSegmentMap is called. The full segment list is expected to be grouped by fetch
 * type, with inactive and outdated names prefixed, and rebuilt only when a row's date_updated
 * moves forward.
 */
package io.lanrara.crm.segment.service.dto;

import static io.lanrara.TestContext.JDBC;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.common.util.type.SegmentFetchType;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.dalnovan.profile.core.domain.Customer;
import org.junit.jupiter.api.Test;

class CustomerSegmentHolderTest {

    /**
     * Set once when the class loads; YESTERDAY and TOMORROW lie 86,400,000 ms, one day, on either
     * side of it.
     */
    private static final Timestamp NOW = new Timestamp(System.currentTimeMillis());
    private static final Timestamp YESTERDAY = new Timestamp(NOW.getTime() - 86_400_000L);
    private static final Timestamp TOMORROW = new Timestamp(NOW.getTime() + 86_400_000L);

    @Test
    void customerGetsItsAvailableSegmentsFromTheCacheUntilEvicted() {
        segment(101, "VIP", true, YESTERDAY, null);
        segment(102, "Soon", true, TOMORROW, null);
        // One statement links both segments to customer 500.
        JDBC.update("INSERT INTO rcm_customer_segment_member VALUES (?, ?), (?, ?)", 101, 500, 102, 500);
        Customer customer = new Customer(500L);

        assertEquals(List.of("VIP"), names(CustomerSegmentHolder.getCustomerSegments(customer).getSegments()));
        // Makes "Soon" available in the database, yet the next call still expects only VIP,
        // because the customer's segments stay cached.
        JDBC.update("UPDATE rcm_customer_segment SET available_at = ? WHERE id = ?", YESTERDAY, 102);
        assertEquals(List.of("VIP"), names(CustomerSegmentHolder.getCustomerSegments(customer).getSegments()));
        CustomerSegmentHolder.evictCustomerSegmentMap();
        // After eviction the segments are read again, and both now qualify.
        assertEquals(List.of("VIP", "Soon"), names(CustomerSegmentHolder.getCustomerSegments(customer).getSegments()));

        // A null customer and a customer without an id are both expected to give null.
        assertNull(CustomerSegmentHolder.getCustomerSegments(null));
        assertNull(CustomerSegmentHolder.getCustomerSegments(new Customer(null)));
    }

    @Test
    void allSegmentsAreLabelledByFetchTypeAndRebuiltOnANewVersion() {
        segment(201, "Gold", true, null, null);
        segment(202, "Silver", false, null, null);
        segment(203, "Bronze", true, null, YESTERDAY);

        Map<SegmentFetchType, List<CustomerSegmentItemDTO>> all = CustomerSegmentHolder.getCachedCustomerSegments();
        // These checks use contains because the other test's segments sit in the same table.
        assertTrue(names(all.get(SegmentFetchType.ACTIVE)).contains("Gold"));
        assertTrue(names(all.get(SegmentFetchType.INACTIVE)).contains("[Inactive] :Silver"));
        assertTrue(names(all.get(SegmentFetchType.OUTDATED)).contains("[OutDated] :Bronze"));

        JDBC.update("UPDATE rcm_customer_segment SET name = ? WHERE id = ?", "Platinum", 201);
        // Renaming the row without touching date_updated is expected to leave the cached list
        // unchanged.
        assertTrue(names(CustomerSegmentHolder.getCachedCustomerSegments().get(SegmentFetchType.ACTIVE)).contains("Gold"));
        JDBC.update("UPDATE rcm_customer_segment SET date_updated = ? WHERE id = ?", TOMORROW, 201);
        // Moving date_updated past every other row's NOW is what the test expects to trigger a
        // rebuild.
        assertTrue(names(CustomerSegmentHolder.getCachedCustomerSegments().get(SegmentFetchType.ACTIVE)).contains("Platinum"));
        // The map fetched before the rebuild still holds the old name, so a rebuild is expected to
        // leave earlier results unchanged.
        assertTrue(names(all.get(SegmentFetchType.ACTIVE)).contains("Gold"));
    }

    private static void segment(long id, String name, boolean active, Timestamp availableAt, Timestamp availableUntil) {
        // Every row also stores the upper-cased name and uses NOW as its date_updated.
        JDBC.update("INSERT INTO rcm_customer_segment VALUES (?, ?, ?, ?, ?, ?, ?)", id, name.toUpperCase(), name, active, availableAt, availableUntil, NOW);
    }

    private static List<String> names(List<CustomerSegmentItemDTO> items) {
        return items.stream().map(CustomerSegmentItemDTO::getName).collect(Collectors.toList());
    }
}
