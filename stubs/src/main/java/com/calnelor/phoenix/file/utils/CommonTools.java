// Stand-in for the maker's phoenix file library (not available): value checks.
package com.calnelor.phoenix.file.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CommonTools {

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
}
