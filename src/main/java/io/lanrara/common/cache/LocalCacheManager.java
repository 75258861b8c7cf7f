package io.lanrara.common.cache;

import javax.cache.Cache;
import javax.cache.CacheManager;
import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.springframework.stereotype.Component;

/**
 * Named in-process caches over the JCache provider on the class path.
 */
@Component("rcmLocalCacheManager")
public class LocalCacheManager {

    protected final CacheManager cacheManager = Caching.getCachingProvider().getCacheManager();

    /**
     * The named cache, made on first use. Values are kept by reference, so they need not be
     * serializable.
     */
    public synchronized <K, V> Cache<K, V> getCache(String name) {
        Cache<K, V> cache = cacheManager.getCache(name);
        if (cache == null) {
            cache = cacheManager.createCache(name, new MutableConfiguration<K, V>().setStoreByValue(false));
        }
        return cache;
    }
}
