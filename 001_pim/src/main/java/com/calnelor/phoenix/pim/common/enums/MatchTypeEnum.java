/*
 * Direction of a matching operation: 1 match, 2 cancel match; the integer code is read through
 * getValue.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum MatchTypeEnum {
    MATCH(1, "配单"),
    CANCEL_MATCH(2, "取消配单");

    private final Integer code;
    private final String msg;

    MatchTypeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getValue() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
