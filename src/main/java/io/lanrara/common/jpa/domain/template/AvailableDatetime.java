package io.lanrara.common.jpa.domain.template;

import java.util.Date;

public interface AvailableDatetime {

    /**
     * True when now lies within the bounds; an empty bound is open.
     */
    static boolean isNowWithin(Date availableAt, Date availableUntil) {
        Date now = new Date();
        return (availableAt == null || !now.before(availableAt)) && (availableUntil == null || now.before(availableUntil));
    }
}
