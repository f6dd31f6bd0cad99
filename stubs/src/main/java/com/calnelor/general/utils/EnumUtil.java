// Stand-in for the maker's general utils library (not available): enum lookup by value.
package com.calnelor.general.utils;

public class EnumUtil {

    /**
     * The constant of enumClass whose value equals value, or defaultValue when none does.
     */
    public static <T, E extends Enum<E> & EnumValue<T>> E fromValue(Class<E> enumClass, T value, E defaultValue) {
        if (value != null) {
            for (E constant : enumClass.getEnumConstants()) {
                if (value.equals(constant.getValue())) {
                    return constant;
                }
            }
        }
        return defaultValue;
    }
}
