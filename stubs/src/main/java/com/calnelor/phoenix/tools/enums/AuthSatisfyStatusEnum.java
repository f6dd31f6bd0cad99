// Stand-in for the maker's phoenix tools library (not available): auth-condition status codes.
package com.calnelor.phoenix.tools.enums;

public enum AuthSatisfyStatusEnum {
    UNSATISFY(0, "不满足认证条件"),
    SATISFY(1, "满足认证条件");

    private final Integer code;
    private final String msg;

    AuthSatisfyStatusEnum(Integer code, String msg) {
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
