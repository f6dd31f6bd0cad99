/*
 * Loss state of an invoice, 0 not lost and 1 lost; auth condition C03 blocks code 1.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimLoseStatusEnum {
    NOT_LOSE(0, "未遗失"),
    LOSE(1, "已遗失");

    private final Integer code;
    private final String msg;

    PimLoseStatusEnum(Integer code, String msg) {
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
