/*
 * Loads a fulfillment group item's details, each with its payments, in one JDBC query against the
 * detail type that is the requested type's parent. The left join yields one row per detail and
 * payment pair, ordered by detail id and then payment id. Rows are folded into a map keyed by
 * detail id, so each detail is built once and gathers its payments in query order.
 */
package io.lanrara.core.fulfillment.service;

import io.lanrara.core.order.domain.FulfillmentGroupItemDetail;
import io.lanrara.core.order.domain.FulfillmentGroupItemDetailPayment;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.dalnovan.common.money.Money;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("rcmFulfillmentGroupItemDetailService")
public class FulfillmentGroupItemDetailServiceImpl implements FulfillmentGroupItemDetailService {

    protected final JdbcTemplate jdbcTemplate;

    public FulfillmentGroupItemDetailServiceImpl(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public List<FulfillmentGroupItemDetail> getProcessingTargetFulfillmentGroupItemDetails(FulfillmentGroupItem item, FulfillmentGroupItemDetailType type) {
        // LinkedHashMap keeps details in the query's detail-id order, and a detail repeated over
        // several payment rows is found again by its id.
        Map<Long, FulfillmentGroupItemDetail> details = new LinkedHashMap<>();
        jdbcTemplate.query("SELECT d.id, d.quantity, d.unit_price, d.total_item_amount, p.payment_type, p.amount"
            + " FROM rcm_fulfillment_group_item_detail d"
            + " LEFT JOIN rcm_fulfillment_group_item_detail_payment p ON p.detail_id = d.id"
            + " WHERE d.fulfillment_group_item_id = ? AND d.detail_type = ? ORDER BY d.id, p.id", rs -> {
                FulfillmentGroupItemDetail detail = details.get(rs.getLong("id"));
                if (detail == null) {
                    detail = new FulfillmentGroupItemDetail(rs.getInt("quantity"), new Money(rs.getBigDecimal("unit_price")), new Money(rs.getBigDecimal("total_item_amount")));
                    details.put(rs.getLong("id"), detail);
                }
                // A detail with no payments still yields one row from the left join, with null
                // payment columns; this check keeps the detail without adding an empty payment.
                if (rs.getString("payment_type") != null) {
                    detail.getFulfillmentGroupItemDetailPayments().add(new FulfillmentGroupItemDetailPayment(rs.getString("payment_type"), new Money(rs.getBigDecimal("amount"))));
                }
            }, item.getId(), type.getParentType().getType());
        return new ArrayList<>(details.values());
    }
}
