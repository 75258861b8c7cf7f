// Stand-in for the framework's FulfillmentGroupService: finds the fulfillment group items saved to it, kept in memory.
package org.dalnovan.core.order.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.springframework.stereotype.Service;

@Service("blFulfillmentGroupService")
public class FulfillmentGroupService {

    private final Map<Long, FulfillmentGroupItem> items = new ConcurrentHashMap<>();

    public FulfillmentGroupItem save(FulfillmentGroupItem item) {
        items.put(item.getId(), item);
        return item;
    }

    public FulfillmentGroupItem findFulfillmentGroupItemById(Long id) {
        return items.get(id);
    }
}
