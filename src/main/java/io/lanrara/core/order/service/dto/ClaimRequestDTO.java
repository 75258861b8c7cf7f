/*
 * Immutable request data for a claim: an optional claim number, flags marking an entire claim and
 * an exchange claim, and the claimed items.
 */
package io.lanrara.core.order.service.dto;

import java.util.List;

public class ClaimRequestDTO {

    // Set once the claim has been recorded; null for a new claim.
    private final String claimNumber;
    private final boolean entire;
    private final boolean exchangeClaim;
    private final List<ClaimItemRequestDTO> claimItems;

    public ClaimRequestDTO(String claimNumber, boolean entire, boolean exchangeClaim, List<ClaimItemRequestDTO> claimItems) {
        this.claimNumber = claimNumber;
        this.entire = entire;
        this.exchangeClaim = exchangeClaim;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through getClaimItems.
        this.claimItems = claimItems;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public boolean isEntire() {
        return entire;
    }

    public boolean isExchangeClaim() {
        return exchangeClaim;
    }

    public List<ClaimItemRequestDTO> getClaimItems() {
        return claimItems;
    }
}
