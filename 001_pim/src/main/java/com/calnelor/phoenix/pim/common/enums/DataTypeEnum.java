/*
 * Data origin marker as string codes: 0 default, 1 original data taken from the ledger.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum DataTypeEnum {
    DEFAULT("0", "默认"),
    AUTH_ORIG("1", "底账原始数据");

    private final String code;
    private final String msg;

    DataTypeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
