// Stand-in for the maker's purchaser common library (not available): bean property copying.
package com.calnelor.purchaser.common.utils;

public class BeanUtils {

    /**
     * Copies the properties that source and target share by name and type.
     */
    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
