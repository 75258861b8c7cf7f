package io.lanrara.core.order.domain;

import org.dalnovan.core.order.domain.Order;

/**
 * An order as placed; once it has been replaced, the latest replacement is the order claims work on.
 */
public class PlacedOrder extends Order {

    private Order latestReplacedOrder;

    public Order getLatestReplacedOrder() {
        return latestReplacedOrder;
    }

    public void setLatestReplacedOrder(Order latestReplacedOrder) {
        this.latestReplacedOrder = latestReplacedOrder;
    }
}
