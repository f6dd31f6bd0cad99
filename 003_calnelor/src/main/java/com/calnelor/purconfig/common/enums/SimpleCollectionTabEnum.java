/*
 * A single tab, NEW with code 1; unlike BlockEnum, its accessors are code() and msg() rather than
 * getters.
 */
package com.calnelor.purconfig.common.enums;

/**
 * 简易征收列表页签：NEW 为生效年份不早于今年的记录
 */
public enum SimpleCollectionTabEnum {
    NEW(1, "最新");

    private final Integer code;

    private final String msg;

    SimpleCollectionTabEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
