/*
 * Processing state of an incoming request as integer codes: 0 waiting, 1 processed successfully, 2
 * processing failed.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimInReqStatusEnum {
    WAIT_DO(0, "待处理"),
    SUCCESS_DO(1, "处理成功"),
    FAIL_DO(2, "处理失败");

    private final Integer code;
    private final String msg;

    PimInReqStatusEnum(Integer code, String msg) {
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
