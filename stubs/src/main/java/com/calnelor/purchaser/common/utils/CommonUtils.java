// Stand-in for the maker's purchaser common library (not available): value checks.
package com.calnelor.purchaser.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CommonUtils {

    /**
     * True for null, a blank string, an empty collection, map or array.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    /**
     * Copies the same-named, type-compatible properties of source onto target.
     */
    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    /**
     * True when id holds a usable key: neither null, blank nor 0.
     */
    public static boolean isEdit(Object id) {
        if (isEmpty(id)) {
            return false;
        }
        return id instanceof Number ? ((Number) id).longValue() != 0 : !"0".equals(id.toString().trim());
    }
}
