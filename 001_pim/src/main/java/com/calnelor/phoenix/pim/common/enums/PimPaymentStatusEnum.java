/*
 * Payment state of an invoice: 0 unpaid, 1 paid.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.common.enums.base.IEnumIntValue;

public enum PimPaymentStatusEnum implements IEnumIntValue {
    NOT_PAYMENT(0, "未付款"),
    PAYMENT(1, "已付款");

    private final Integer code;
    private final String msg;

    PimPaymentStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    /**
     * Returns the same code through IEnumIntValue, whose isValueNotEquals auth condition C08 calls
     * on PAYMENT.
     */
    @Override
    public Integer value() {
        return code;
    }
}
