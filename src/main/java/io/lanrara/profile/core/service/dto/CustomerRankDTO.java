/*
 * Immutable rank id with an availability window, as CustomerRankServiceImpl builds it from a rank
 * row. isAvailable holds from availableAt inclusive up to availableUntil exclusive, and a null
 * bound is open.
 */
package io.lanrara.profile.core.service.dto;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;

import java.util.Date;

public class CustomerRankDTO {

    private final Long id;
    private final Date availableAt;
    private final Date availableUntil;

    public CustomerRankDTO(Long id, Date availableAt, Date availableUntil) {
        this.id = id;
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    public Long getId() {
        return id;
    }

    public boolean isAvailable() {
        return AvailableDatetime.isNowWithin(availableAt, availableUntil);
    }
}
