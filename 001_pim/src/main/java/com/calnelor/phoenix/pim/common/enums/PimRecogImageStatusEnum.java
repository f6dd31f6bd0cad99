/*
 * Which image copies of an invoice are present: 0 none, 1 invoice copy only, 2 deduction copy
 * only, 3 both.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimRecogImageStatusEnum {
    NO_IMAGE(0, "无影像"),
    ONLY_INVOICE(1, "仅发票联"),
    ONLY_DEDUCT(2, "仅抵扣联"),
    BOTH(3, "发票联和抵扣联");

    private final Integer code;
    private final String msg;

    PimRecogImageStatusEnum(Integer code, String msg) {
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
