/*
 * Pairs a claim type with the claim's request data; both are fixed at construction and read back
 * through getters.
 */
package io.lanrara.core.order.service.dto;

import io.lanrara.core.order.service.type.ClaimType;

public class ClaimRequest {

    private final ClaimType claimType;
    private final ClaimRequestDTO claimRequestDTO;

    public ClaimRequest(ClaimType claimType, ClaimRequestDTO claimRequestDTO) {
        this.claimType = claimType;
        this.claimRequestDTO = claimRequestDTO;
    }

    public ClaimType getClaimType() {
        return claimType;
    }

    public ClaimRequestDTO getClaimRequestDTO() {
        return claimRequestDTO;
    }
}
