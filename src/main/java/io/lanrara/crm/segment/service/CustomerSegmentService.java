package io.lanrara.crm.segment.service;

import io.lanrara.common.util.type.SegmentFetchType;
import io.lanrara.crm.segment.domain.CustomerSegment;

import java.util.List;
import java.util.Map;

import org.dalnovan.profile.core.domain.Customer;

public interface CustomerSegmentService {

    List<CustomerSegment> getMatchedCustomerSegments(Customer customer);

    Map<SegmentFetchType, List<CustomerSegment>> getCustomerSegments();

    /**
     * The newest date updated among the segments, as text; it changes whenever a segment does.
     */
    String getLatestVersion();
}
