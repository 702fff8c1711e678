/*
 * Shares one static key-to-value map between CacheHandle, which replaces it whole, and readers in
 * ApplicationSettingService.
 */
package org.elrovik.idea.model;

import java.util.concurrent.ConcurrentHashMap;

public class LocalCache {

    public static ConcurrentHashMap<String, String> LOCAL_CACHE = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, String> getLocalCache() {
        return LOCAL_CACHE;
    }

    public static void setLocalCache(ConcurrentHashMap<String, String> localCache) {
        LOCAL_CACHE = localCache;
    }
}
