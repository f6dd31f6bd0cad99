/*
 * Invoice status codes from 0 default to 8 cancelled; there is no code 6, so red-reversed is 7 and
 * code loops must not assume a dense range.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimStatusEnum {
    DEFAULT(0, "默认"),
    NORMAL(1, "正常"),
    LOSE_CONTROL(2, "失控"),
    ABNORMAL(3, "异常"),
    BE_PART_RED(4, "部分红冲"),
    DELETED(5, "删除"),
    BE_RED(7, "红冲"),
    CANCELED(8, "作废");

    private final Integer code;
    private final String msg;

    PimStatusEnum(Integer code, String msg) {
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
