// Stand-in for the maker's phoenix tools library (not available): null-safe conversions.
package com.calnelor.phoenix.tools.util;

public class NullableUtil {

    /**
     * value.toString(), or defaultValue when value is null.
     */
    public static String toStringValue(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    public static Long toLongValue(Long value, Long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static Integer toIntValue(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }
}
