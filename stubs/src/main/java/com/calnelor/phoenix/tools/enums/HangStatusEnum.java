// Stand-in for the maker's phoenix tools library (not available): hang status codes.
package com.calnelor.phoenix.tools.enums;

public enum HangStatusEnum {
    DEFAULT(0, "未挂起"),
    HANG(1, "挂起");

    private final Integer code;
    private final String msg;

    HangStatusEnum(Integer code, String msg) {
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
