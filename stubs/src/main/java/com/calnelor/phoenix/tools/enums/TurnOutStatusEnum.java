// Stand-in for the maker's phoenix tools library (not available): turn-out status codes.
package com.calnelor.phoenix.tools.enums;

public enum TurnOutStatusEnum {
    NO_TURN_OUT(0, "未转出"),
    TURN_OUT(1, "已转出");

    private final Integer code;
    private final String msg;

    TurnOutStatusEnum(Integer code, String msg) {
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
