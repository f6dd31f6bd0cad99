package com.calnelor.phoenix.pim.bean;

import lombok.Getter;

/**
 * One value to check and how: 1 required, 2 one of the allowed values (param Object[]), 3 text
 * no longer than param characters (blank allowed), 4 text matching the pattern param (blank
 * allowed), 5 required non-blank text.
 */
@Getter
public class PimValidField {
    private final String name;
    private final Object value;
    private final int type;
    private final Object param;

    public PimValidField(String name, Object value, int type) {
        this(name, value, type, null);
    }

    public PimValidField(String name, Object value, int type, Object param) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.param = param;
    }
}
