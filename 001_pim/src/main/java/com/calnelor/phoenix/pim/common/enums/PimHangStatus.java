/*
 * Suspension state of an invoice: 0 not hung up, 1 hung up.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

public enum PimHangStatus {
    NOT_HANG(0, "未挂起"),
    HANG(1, "挂起");

    private final Integer code;
    private final String msg;

    PimHangStatus(Integer code, String msg) {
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
     * Strict lookup by code: an unknown code such as 2, or null, throws IllegalArgumentException
     * rather than returning a default.
     */
    public static PimHangStatus fromCode(Integer code) {
        return Stream.of(PimHangStatus.values()).filter(t -> t.code.equals(code)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown hang status " + code));
    }
}
