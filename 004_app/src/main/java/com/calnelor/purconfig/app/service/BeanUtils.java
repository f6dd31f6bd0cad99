package com.calnelor.purconfig.app.service;

/**
 * Copies the properties that source and target share by name and type.
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
