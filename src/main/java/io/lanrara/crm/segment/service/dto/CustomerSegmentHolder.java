/*
 * Holds two static caches of customer segments: one entry per customer in a JCache region from a
 * lazily looked-up LocalCacheManager, and a process-wide map of all segments grouped by
 * SegmentFetchType. A per-customer lookup builds its entry from the segment service on a miss. On
 * a hit it rewrites the entry with only the items still available, reloading from the service if
 * the entry has expired. The grouped map is rebuilt only when the service reports a new version
 * string, and rebuilds and reads lock on that map.
 */
package io.lanrara.crm.segment.service.dto;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.util.type.SegmentFetchType;
import io.lanrara.crm.segment.domain.CustomerSegment;
import io.lanrara.crm.segment.service.CustomerSegmentService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.cache.Cache;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.common.util.EfficientLRUMap;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.context.ApplicationContext;

public class CustomerSegmentHolder {

    /**
     * Shared by all threads; every write and the copying read lock on this map itself, and a
     * version change clears and refills it as a whole.
     */
    private static final Map<SegmentFetchType, List<CustomerSegmentItemDTO>> ALL_CUSTOMER_SEGMENTS = new EfficientLRUMap<>(1000);

    private static final String CACHE_CONTEXT_REGION_NAME = "rcmCustomerSegmentContextElements";
    private static LocalCacheManager localCacheManager;

    /**
     * Version string of the last completed rebuild of ALL_CUSTOMER_SEGMENTS, compared with the
     * service's latest version to decide whether to rebuild.
     */
    private static String CACHED_VERSION = "";

    private static String CUSTOMER_SEGMENT_CACHE_KEY_PREFIX = "CUSTOMER_SEGMENT_CACHE_";

    private static CustomerSegmentService customerSegmentService;
    /**
     * Returns null for a null or null-object customer; otherwise the result is whatever the cache
     * holds after the fill or refresh, read back by key.
     */
    public static CustomerSegmentDTO getCustomerSegments(Customer customer) {
        if (customer != null && !customer.isNullCustomer()) {
            String cacheKey = getCacheKey(customer.getId());
            if (getCustomerSegmentCache().containsKey(cacheKey)) {
                CustomerSegmentHolder.refreshSegmentValues(customer, cacheKey);
            } else {
                CustomerSegmentHolder.setSegmentValues(customer, cacheKey);
            }
            return getCachedCustomerSegment(cacheKey);
        }
        return null;
    }

    private static void setSegmentValues(Customer customer, String cacheKey) {
        // When no service bean is found, nothing is cached and the caller reads back an absent
        // entry.
        if (getCustomerSegmentService() != null) {
            List<CustomerSegment> segments = getCustomerSegmentService().getMatchedCustomerSegments(customer);
            CustomerSegmentDTO dto = new CustomerSegmentDTO(customer.getId());
            // A null or empty result still caches an empty DTO, so later calls for this customer
            // take the refresh path instead of querying the service.
            if (CollectionUtils.isNotEmpty(segments)) {
                for (CustomerSegment segment : segments) {
                    // Only segments available at load time are stored.
                    if (segment.isAvailable()) {
                        CustomerSegmentItemDTO item = new CustomerSegmentItemDTO(segment.getName(), segment.getCode(), segment.getAvailableAt(), segment.getAvailableUntil());
                        dto.add(item);
                    }
                }
            }
            CustomerSegmentHolder.putCustomerSegmentCache(cacheKey, dto);
        }
    }

    // Keeps only the still available items of a valid cached entry; an expired or missing entry is reloaded.
    private static void refreshSegmentValues(Customer customer, String cacheKey) {
        CustomerSegmentDTO dto = getCustomerSegmentCache().get(cacheKey);
        if (dto != null && !dto.isExpired()) {
            CustomerSegmentDTO fresh = new CustomerSegmentDTO(customer.getId());
            // Each kept item is cloned into a new DTO, and that DTO replaces the cached one rather
            // than being edited in place.
            for (CustomerSegmentItemDTO item : dto.getSegments()) {
                if (item.isAvailable()) {
                    fresh.add(item.clone());
                }
            }
            putCustomerSegmentCache(cacheKey, fresh);
        } else {
            setSegmentValues(customer, cacheKey);
        }
    }

    protected static CustomerSegmentService getCustomerSegmentService() {
        // Looked up once by bean name and memoized; if getBean returns null, the field stays null
        // and the lookup is repeated on the next call.
        if (customerSegmentService == null) {
            ApplicationContext context = ApplicationContextHolder.getApplicationContext();
            Object object = context.getBean("rcmCustomerSegmentService");
            if (object != null) {
                customerSegmentService = (CustomerSegmentService) object;
            }
        }

        return customerSegmentService;
    }
    /**
     * Returns a copy taken under the lock, so a later rebuild by another refresh does not clear
     * or refill what the caller reads.
     */
    public static final Map<SegmentFetchType, List<CustomerSegmentItemDTO>> getCachedCustomerSegments() {
        // Java monitors are reentrant, so the nested synchronized block on the same map inside
        // refreshCachedCustomerSegments does not deadlock here.
        synchronized (ALL_CUSTOMER_SEGMENTS) {
            refreshCachedCustomerSegments();
            return new LinkedHashMap<>(ALL_CUSTOMER_SEGMENTS);
        }
    }

    public static void evictCustomerSegmentMap() {
        // Clears only the per-customer region; the grouped map and CACHED_VERSION are left as they
        // are.
        getCustomerSegmentCache().clear();
    }

    public static void refreshCachedCustomerSegments() {
        String version = getLatestVersion();
        // Compared null-safely, so once a null version has been recorded, a later null version
        // does not trigger a rebuild.
        if (!StringUtils.equals(version, CACHED_VERSION)) {
            synchronized (ALL_CUSTOMER_SEGMENTS) {
                if (MapUtils.isNotEmpty(ALL_CUSTOMER_SEGMENTS)) {
                    ALL_CUSTOMER_SEGMENTS.clear();
                }
                Map<SegmentFetchType, List<CustomerSegment>> segments = getCustomerSegmentService().getCustomerSegments();
                for (Map.Entry<SegmentFetchType, List<CustomerSegment>> entry : segments.entrySet()) {
                    List<CustomerSegmentItemDTO> dtos = new ArrayList<>();
                    List<CustomerSegment> list = entry.getValue();
                    for (CustomerSegment segment : list) {
                        // For example, "Gold" under OUTDATED becomes "[OutDated] :Gold", and under
                        // INACTIVE it becomes "[Inactive] :Gold"; other fetch types keep the plain
                        // name.
                        String name = getNameByFetchType(segment.getName(), entry.getKey());

                        dtos.add(new CustomerSegmentItemDTO(name, segment.getCode(), segment.getAvailableAt(), segment.getAvailableUntil()));
                    }

                    ALL_CUSTOMER_SEGMENTS.put(entry.getKey(), dtos);
                }
                // Recorded only after every group has been rebuilt, so if the service call throws,
                // the old version stays and the next call tries the rebuild again.
                CACHED_VERSION = version;
            }
        }
    }

    public static String getLatestVersion() {
        return getCustomerSegmentService().getLatestVersion();
    }

    private static String getNameByFetchType(String name, SegmentFetchType key) {
        if (key.equals(SegmentFetchType.OUTDATED)) {
            return "[OutDated] :" + name;
        } else if (key.equals(SegmentFetchType.INACTIVE)) {
            return "[Inactive] :" + name;
        }
        return name;
    }
    protected static LocalCacheManager getCacheManager() {
        if (localCacheManager == null) {
            // Looked up by bean name and type on first use and kept for later calls.
            localCacheManager = ApplicationContextHolder.getBean("rcmLocalCacheManager", LocalCacheManager.class);

        }
        return localCacheManager;
    }

    protected static Cache<String, CustomerSegmentDTO> getCustomerSegmentCache() {
        return getCacheManager().getCache(CACHE_CONTEXT_REGION_NAME);
    }


    private static CustomerSegmentDTO getCachedCustomerSegment(Long customerId) {
        String cacheKey = getCacheKey(customerId);
        return getCachedCustomerSegment(cacheKey);
    }

    private static CustomerSegmentDTO getCachedCustomerSegment(String cacheKey) {
        return getCustomerSegmentCache().get(cacheKey);
    }

    private static void putCustomerSegmentCache(Long customerId, CustomerSegmentDTO dto) {
        String cacheKey = getCacheKey(customerId);

        putCustomerSegmentCache(cacheKey, dto);
    }

    private static void putCustomerSegmentCache(String cacheKey, CustomerSegmentDTO dto) {
        getCustomerSegmentCache().put(cacheKey, dto);
    }

    private static String getCacheKey(Long customerId) {
        // The key is the prefix plus the id's string form: id 42 gives
        // "CUSTOMER_SEGMENT_CACHE_42", and a null id gives a key ending in "null".
        return CUSTOMER_SEGMENT_CACHE_KEY_PREFIX + customerId;
    }

}
