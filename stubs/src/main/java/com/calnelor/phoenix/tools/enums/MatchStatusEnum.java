// Stand-in for the maker's phoenix tools library (not available): match status codes.
package com.calnelor.phoenix.tools.enums;

public enum MatchStatusEnum {
    NOT_MATCH(0, "未配单"),
    IN_MATCH(1, "配单中"),
    COMPLETE_MATCH(2, "配单完成"),
    NEED_CONFIRM(3, "待确认");

    private final Integer code;
    private final String msg;

    MatchStatusEnum(Integer code, String msg) {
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
