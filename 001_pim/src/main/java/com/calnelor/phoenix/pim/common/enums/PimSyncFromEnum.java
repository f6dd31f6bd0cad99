/*
 * Source an invoice was synced from: 1 the tax bureau, 2 the seller; there is no code 0.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSyncFromEnum {
    TAX(1, "税局"),
    SELLER(2, "销方");

    private final Integer code;
    private final String msg;

    PimSyncFromEnum(Integer code, String msg) {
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
