/*
 * Immutable segment as read from a row: code, name, active flag and an optional availability
 * window. isAvailable combines the flag with the window, so an inactive segment is never
 * available, whatever its dates.
 */
package io.lanrara.crm.segment.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;

import java.util.Date;

public class CustomerSegment {

    private final String code;
    private final String name;
    private final boolean active;
    private final Date availableAt;
    private final Date availableUntil;

    public CustomerSegment(String code, String name, boolean active, Date availableAt, Date availableUntil) {
        this.code = code;
        this.name = name;
        this.active = active;
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public Date getAvailableAt() {
        return availableAt;
    }

    public Date getAvailableUntil() {
        return availableUntil;
    }

    /**
     * The window's start is inclusive and its end exclusive, and a null bound leaves that side
     * open.
     */
    public boolean isAvailable() {
        return active && AvailableDatetime.isNowWithin(availableAt, availableUntil);
    }
}
