// Stand-in for the maker's phoenix tools library (not available): charge-up status codes.
package com.calnelor.phoenix.tools.enums;

public enum ChargeUpStatusEnum {
    NOT_CHARGE(0, "未记账"),
    CHARGE(1, "已记账");

    private final Integer code;
    private final String msg;

    ChargeUpStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer value() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
