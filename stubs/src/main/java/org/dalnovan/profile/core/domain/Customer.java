// Stand-in for the framework's Customer: an id, and the ranks added to it.
package org.dalnovan.profile.core.domain;

import java.util.ArrayList;
import java.util.List;

public class Customer {

    private final Long id;
    private final List<String> customerRanks = new ArrayList<>();

    public Customer(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public boolean isNullCustomer() {
        return id == null;
    }

    public void addCustomerRank(String rank) {
        customerRanks.add(rank);
    }

    public List<String> getCustomerRanks() {
        return customerRanks;
    }
}
