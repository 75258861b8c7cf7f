/*
 * JDBC reads of rcm_customer_segment that share one base SELECT and one row mapper. The class
 * finds the segments a customer belongs to through the member table, lists all segments grouped by
 * status, and returns the latest update date as a version string.
 */
package io.lanrara.crm.segment.service;

import io.lanrara.common.util.type.SegmentFetchType;
import io.lanrara.crm.segment.domain.CustomerSegment;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.dalnovan.profile.core.domain.Customer;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service("rcmCustomerSegmentService")
public class CustomerSegmentServiceImpl implements CustomerSegmentService {

    /**
     * The other queries append a JOIN, WHERE or ORDER BY to this text, so it has to end right
     * after the table alias s.
     */
    private static final String SELECT_SEGMENTS = "SELECT s.code, s.name, s.active, s.available_at, s.available_until FROM rcm_customer_segment s";
    private static final RowMapper<CustomerSegment> SEGMENT_MAPPER = (rs, rowNum) -> new CustomerSegment(rs.getString("code"),
        rs.getString("name"), rs.getBoolean("active"), rs.getTimestamp("available_at"), rs.getTimestamp("available_until"));

    protected final JdbcTemplate jdbcTemplate;

    public CustomerSegmentServiceImpl(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public List<CustomerSegment> getMatchedCustomerSegments(Customer customer) {
        return jdbcTemplate.query(SELECT_SEGMENTS + " JOIN rcm_customer_segment_member m ON m.segment_id = s.id WHERE m.customer_id = ? ORDER BY s.id",
            SEGMENT_MAPPER, customer.getId());
    }

    @Override
    public Map<SegmentFetchType, List<CustomerSegment>> getCustomerSegments() {
        // EnumMap iterates in the order ACTIVE, INACTIVE, OUTDATED; a status with no segment has
        // no key at all rather than an empty list.
        Map<SegmentFetchType, List<CustomerSegment>> segments = new EnumMap<>(SegmentFetchType.class);
        // One instant is taken for all rows, so every segment is classed against the same time.
        Date now = new Date();
        for (CustomerSegment segment : jdbcTemplate.query(SELECT_SEGMENTS + " ORDER BY s.id", SEGMENT_MAPPER)) {
            SegmentFetchType fetchType = SegmentFetchType.ACTIVE;
            // The inactive check comes first, so an inactive segment past its end is INACTIVE, not
            // OUTDATED. available_at is never checked, so an active segment that has not started
            // yet counts as ACTIVE.
            if (!segment.isActive()) {
                fetchType = SegmentFetchType.INACTIVE;
            } else if (segment.getAvailableUntil() != null && !now.before(segment.getAvailableUntil())) {
                fetchType = SegmentFetchType.OUTDATED;
            }
            segments.computeIfAbsent(fetchType, key -> new ArrayList<>()).add(segment);
        }
        return segments;
    }

    @Override
    public String getLatestVersion() {
        // MAX over an empty table is SQL NULL, so the result is then null; the text form of the
        // date depends on how the JDBC driver converts it to String.
        return jdbcTemplate.queryForObject("SELECT MAX(date_updated) FROM rcm_customer_segment", String.class);
    }
}
