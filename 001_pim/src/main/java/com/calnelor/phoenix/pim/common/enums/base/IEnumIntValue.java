package com.calnelor.phoenix.pim.common.enums.base;

/**
 * An enum whose constants carry an Integer value.
 */
public interface IEnumIntValue {

    Integer value();

    default boolean isValueEquals(Integer value) {
        return value().equals(value);
    }

    default boolean isValueNotEquals(Integer value) {
        return !isValueEquals(value);
    }
}
