// Stand-in for the maker's xplatframework library (not available): copies same-named bean properties.
package com.calnelor.xplatframework.common.util;

public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
