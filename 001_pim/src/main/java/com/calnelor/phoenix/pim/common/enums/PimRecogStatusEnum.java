/*
 * Recognition state of an invoice: 0 not recognised, 1 recognised.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.common.enums.base.IEnumIntValue;

public enum PimRecogStatusEnum implements IEnumIntValue {
    NOT_RECOGNIZED(0, "未识别"),
    RECOGNIZED(1, "已识别");

    private final Integer code;
    private final String msg;

    PimRecogStatusEnum(Integer code, String msg) {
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
     * Returns the code through IEnumIntValue; auth condition C11 calls isValueNotEquals on
     * RECOGNIZED.
     */
    @Override
    public Integer value() {
        return code;
    }
}
