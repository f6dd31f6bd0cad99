/*
 * Red-letter reversal state of an invoice as integer codes: 0 none, 1 fully reversed, 2 partly
 * reversed.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimRedStatusEnum {
    DEFAULT(0, "未红冲"),
    RED(1, "已红冲"),
    PART_RED(2, "部分红冲");

    private final Integer code;
    private final String msg;

    PimRedStatusEnum(Integer code, String msg) {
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
