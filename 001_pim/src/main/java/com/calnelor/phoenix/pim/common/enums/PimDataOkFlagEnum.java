/*
 * Result of comparing invoice data with the ledger: 0 not compared, 1 same, 2 different; auth
 * condition C09 blocks only code 2.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimDataOkFlagEnum {
    DEFAULT(0, "未比对"),
    SAME(1, "一致"),
    DIFF(2, "不一致");

    private final Integer code;
    private final String msg;

    PimDataOkFlagEnum(Integer code, String msg) {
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
