// Stand-in for the maker's phoenix tools library (not available): response status codes (SUCCESS = 1).
package com.calnelor.phoenix.tools.enums;

public enum ResponseStatusEnum {
    SUCCESS(1, "成功");

    private final Integer code;

    private final String msg;

    ResponseStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public Integer value() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
