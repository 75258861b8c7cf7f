/*
 * Immutable snapshot of one segment's name, code and availability window. Unlike CustomerSegment,
 * isAvailable here checks only the dates, since no active flag is kept.
 */
package io.lanrara.crm.segment.service.dto;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;

import java.util.Date;

public class CustomerSegmentItemDTO {

    private final String name;
    private final String code;
    private final Date availableAt;
    private final Date availableUntil;

    public CustomerSegmentItemDTO(String name, String code, Date availableAt, Date availableUntil) {
        this.name = name;
        this.code = code;
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isAvailable() {
        return AvailableDatetime.isNowWithin(availableAt, availableUntil);
    }

    /**
     * clone builds a new DTO from the same fields instead of calling Object.clone; the Date
     * objects are shared with the original, not copied.
     */
    @Override
    public CustomerSegmentItemDTO clone() {
        return new CustomerSegmentItemDTO(name, code, availableAt, availableUntil);
    }
}
