package io.lanrara.crm.segment.service.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of one customer, as cached by CustomerSegmentHolder.
 */
public class CustomerSegmentDTO {

    /**
     * How long a DTO is used before the customer's segments are read again.
     */
    public static final long EXPIRY_MILLIS = 10 * 60 * 1000L;

    private final Long customerId;
    private final long createdAt = System.currentTimeMillis();
    private final List<CustomerSegmentItemDTO> segments = new ArrayList<>();

    public CustomerSegmentDTO(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void add(CustomerSegmentItemDTO segment) {
        segments.add(segment);
    }

    public List<CustomerSegmentItemDTO> getSegments() {
        return segments;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - createdAt >= EXPIRY_MILLIS;
    }
}
