/*
 * Bookkeeping state of an invoice, 0 not charged up and 1 charged up; auth condition C06 blocks
 * every value but code 1.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.common.enums.base.IEnumIntValue;
import java.util.stream.Stream;

public enum PimChargeUpStatusEnum implements IEnumIntValue {
    NOT_CHARGE_UP(0, "未记账"),
    CHARGE_UP(1, "已记账");

    private final Integer code;
    private final String msg;

    PimChargeUpStatusEnum(Integer code, String msg) {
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
     * Returns the same code through IEnumIntValue, so code that works on that interface can read
     * it.
     */
    @Override
    public Integer value() {
        return code;
    }

    /**
     * Label for a code, or an empty string when the code is unknown or null.
     */
    public static String getMsgByCode(Integer code) {
        return Stream.of(PimChargeUpStatusEnum.values()).filter(t -> t.code.equals(code))
                .findFirst().map(PimChargeUpStatusEnum::msg).orElse("");
    }
}
