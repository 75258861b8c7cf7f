// Stand-in for the framework's EfficientLRUMap: keeps at most the given number of entries, dropping the least recently used.
package org.dalnovan.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class EfficientLRUMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxEntries;

    public EfficientLRUMap(int maxEntries) {
        super(16, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxEntries;
    }
}
