/*
 * Freeze state, 0 not frozen and 1 frozen; auth condition C02 blocks code 1 and its filter keeps
 * other values.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimFreezeStatusEnum {
    NOT_FREEZE(0, "未冻结"),
    FREEZE(1, "已冻结");

    private final Integer code;
    private final String msg;

    PimFreezeStatusEnum(Integer code, String msg) {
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
