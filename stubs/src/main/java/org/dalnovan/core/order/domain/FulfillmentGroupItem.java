// Stand-in for the framework's FulfillmentGroupItem: an id, the quantity not yet confirmed, and the item it was cloned from, if any.
package org.dalnovan.core.order.domain;

public class FulfillmentGroupItem {

    private final Long id;
    private final Integer remainQuantity;
    private final Long clonedId;

    public FulfillmentGroupItem(Long id, Integer remainQuantity, Long clonedId) {
        this.id = id;
        this.remainQuantity = remainQuantity;
        this.clonedId = clonedId;
    }

    public Long getId() {
        return id;
    }

    public Integer getRemainQuantity() {
        return remainQuantity;
    }

    public Long getClonedId() {
        return clonedId;
    }

    public boolean isCloned() {
        return clonedId != null;
    }
}
