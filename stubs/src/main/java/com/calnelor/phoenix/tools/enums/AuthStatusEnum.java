// Stand-in for the maker's phoenix tools library (not available): auth status codes (same numbers as the pim invoice auth status).
package com.calnelor.phoenix.tools.enums;

public enum AuthStatusEnum {
    NO_AUTH(2, "未勾选"),
    FAIL_AUTH(5, "勾选失败");

    private final Integer code;
    private final String msg;

    AuthStatusEnum(Integer code, String msg) {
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
