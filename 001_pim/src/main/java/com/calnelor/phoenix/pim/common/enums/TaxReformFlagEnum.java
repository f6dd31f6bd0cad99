/*
 * Tax-reform pilot flag as integer codes: 0 not in the pilot, 1 pilot.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum TaxReformFlagEnum {
    NOT_PILOT(0, "非试点"),
    PILOT(1, "试点");

    private final Integer code;
    private final String msg;

    TaxReformFlagEnum(Integer code, String msg) {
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
