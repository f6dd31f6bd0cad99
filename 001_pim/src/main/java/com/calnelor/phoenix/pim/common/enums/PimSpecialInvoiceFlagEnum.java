/*
 * Invoice kind flag as integer codes: 0 ordinary invoice, 1 special invoice type, 2 toll invoice.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSpecialInvoiceFlagEnum {
    DEFAULT(0, "普通发票"),
    SPECIAL(1, "特殊票种"),
    TOLL(2, "通行费发票");

    private final Integer code;
    private final String msg;

    PimSpecialInvoiceFlagEnum(Integer code, String msg) {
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
