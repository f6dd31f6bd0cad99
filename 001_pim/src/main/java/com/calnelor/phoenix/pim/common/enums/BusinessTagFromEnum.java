/*
 * Where a business tag came from, as string codes: 0 default, 1 direct connection, 2 custom; read
 * through getCode and getMsg.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum BusinessTagFromEnum {
    DEFAULT("0", "默认"),
    DIRECT("1", "直连"),
    CUSTOM("2", "自定义");

    private final String code;
    private final String msg;

    BusinessTagFromEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
