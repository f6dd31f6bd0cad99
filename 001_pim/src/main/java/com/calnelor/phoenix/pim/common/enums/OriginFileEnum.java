/*
 * Format of an invoice's source file as string codes: 0 none, 1 PDF, 2 OFD; the seNeedOfd auth
 * condition compares against OFD's code.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum OriginFileEnum {
    DEFAULT("0", "无"),
    PDF("1", "pdf"),
    OFD("2", "ofd");

    private final String code;
    private final String msg;

    OriginFileEnum(String code, String msg) {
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
