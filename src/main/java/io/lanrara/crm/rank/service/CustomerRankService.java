package io.lanrara.crm.rank.service;

import io.lanrara.profile.core.service.dto.CustomerRankDTO;

public interface CustomerRankService {

    /**
     * The customer's rank, kept in a local cache after the first read; null when the customer has none.
     */
    CustomerRankDTO getCachedCustomerRank(Long customerId);
}
