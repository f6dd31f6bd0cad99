/*
 * Keeps values in one static concurrent map shared by every caller in the process, with no expiry
 * or size bound.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process cache of dictionary lookups (system codes, custom fields).
 */
public class PimCacheUtil {

    private static final Map<String, Serializable> CACHE = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return CACHE.get(key);
    }

    public static void put(String key, Serializable value) {
        // A null value removes the key instead, since ConcurrentHashMap rejects null values; get
        // then returns null.
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }
}
