/*
 * How a warning is handled: 0 not processed, 1 prompt the user, 2 confirmed and processed.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimWarnResultEnum {
    NOT_DO(0, "不处理"),
    WARN_DO(1, "提示"),
    SURE_DO(2, "确认处理");

    private final Integer code;
    private final String msg;

    PimWarnResultEnum(Integer code, String msg) {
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
