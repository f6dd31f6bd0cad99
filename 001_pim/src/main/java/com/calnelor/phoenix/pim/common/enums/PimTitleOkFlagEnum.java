/*
 * Check of the invoice's purchaser title: 0 not checked, 1 title correct, 2 title wrong.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimTitleOkFlagEnum {
    DEFAULT(0, "未校验"),
    RIGHT(1, "抬头正确"),
    ERROR(2, "抬头错误");

    private final Integer code;
    private final String msg;

    PimTitleOkFlagEnum(Integer code, String msg) {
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
