/*
 * Warnings when editing an invoice: 2 the edited invoice is already authenticated, 3 the invoice
 * at the new code and number is.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimWarnEnum {
    WARN_INVOICE_A(2, "被修改的发票已认证，是否继续修改"),
    WARN_INVOICE_B(3, "修改后代码号码对应的发票已认证，是否继续修改");

    private final Integer code;
    private final String msg;

    PimWarnEnum(Integer code, String msg) {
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
