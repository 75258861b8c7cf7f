// Stand-in for the framework's Money: an amount without a currency, divided to two decimal places.
package org.dalnovan.common.money;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Money {

    public static final Money ZERO = new Money(BigDecimal.ZERO);

    private final BigDecimal amount;

    public Money(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Money add(Money other) {
        return new Money(amount.add(other.amount));
    }

    public Money subtract(Money other) {
        return new Money(amount.subtract(other.amount));
    }

    public Money multiply(BigDecimal factor) {
        return new Money(amount.multiply(factor));
    }

    public Money divide(BigDecimal divisor) {
        return new Money(amount.divide(divisor, 2, RoundingMode.HALF_EVEN));
    }

    public boolean greaterThan(Money other) {
        return amount.compareTo(other.amount) > 0;
    }
}
