// Stand-in for the maker's general utils library (not available): enums that carry a value.
package com.calnelor.general.utils;

public interface EnumValue<T> {

    T getValue();
}
