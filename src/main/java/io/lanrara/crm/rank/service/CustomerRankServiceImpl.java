/*
 * Reads a customer's rank from rcm_customer_rank through a local JCache region, going to the
 * database only on a cache miss.
 */
package io.lanrara.crm.rank.service;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.profile.core.service.dto.CustomerRankDTO;

import javax.annotation.Resource;
import javax.cache.Cache;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("rcmCustomerRankService")
public class CustomerRankServiceImpl implements CustomerRankService {

    private static final String CACHE_REGION_NAME = "rcmCustomerRankElements";

    protected final JdbcTemplate jdbcTemplate;

    @Resource(name = "rcmLocalCacheManager")
    protected LocalCacheManager localCacheManager;

    public CustomerRankServiceImpl(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public CustomerRankDTO getCachedCustomerRank(Long customerId) {
        // getCache creates the region on its first call, and later calls return the same region.
        Cache<Long, CustomerRankDTO> cache = localCacheManager.getCache(CACHE_REGION_NAME);
        CustomerRankDTO rank = cache.get(customerId);
        // A null from the cache means a miss. Because an empty result is never stored, a customer
        // with no rank is queried again on every call.
        if (rank == null) {
            // If several rows match, findFirst takes whichever the database returns first, since
            // the query has no ORDER BY.
            rank = jdbcTemplate.query("SELECT rank_id, available_at, available_until FROM rcm_customer_rank WHERE customer_id = ?",
                (rs, rowNum) -> new CustomerRankDTO(rs.getLong("rank_id"), rs.getTimestamp("available_at"), rs.getTimestamp("available_until")),
                customerId).stream().findFirst().orElse(null);
            if (rank != null) {
                // This class never removes or replaces a cached entry, so later changes to the row
                // are not read here while the entry stays.
                cache.put(customerId, rank);
            }
        }
        return rank;
    }
}
