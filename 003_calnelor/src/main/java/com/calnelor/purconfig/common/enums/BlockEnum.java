/*
 * Two blocking states, each pairing a numeric code with a display text; getCode gives the Integer
 * code.
 */
package com.calnelor.purconfig.common.enums;

/**
 * 认证封锁状态
 */
public enum BlockEnum {
    BLOCK(1, "封锁"),
    NOT_BLOCK(2, "未封锁");

    /**
     * An Integer, so comparisons with other Integers must use equals rather than ==.
     */
    private final Integer code;

    private final String msg;

    BlockEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
