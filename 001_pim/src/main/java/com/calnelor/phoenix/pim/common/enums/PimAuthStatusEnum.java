/*
 * Lists the invoice selection (勾选) states, each with an integer code and a Chinese label, and
 * turns a stored code into its label.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.Arrays;

/**
 * PIM 勾选状态枚举类
 */
public enum PimAuthStatusEnum {

    /**
     * 默认
     * */
    DEFAULT(0, "默认"),

    NOT_ALLOW(1, "不可勾选"),
    /**
     * 未勾选
     * */
    PRE_AUTH(2, "未勾选"),
    /**
     * 勾选中
     * */
    IN_AUTH(3, "勾选中"),
    SUCCESS_AUTH(4, "勾选成功"),
    FAIL_AUTH(5, "勾选失败"),
    ABNORMAL_AUTH(6, "抵扣异常"),
    /**
     * 已确认抵扣
     * */
    DEDUCTION_SUCCESS(8, "已确认抵扣")
    ;

    private final Integer code;
    private final String msg;

    PimAuthStatusEnum(Integer code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public Integer code(){
        return code;
    }
    public String msg(){
        return msg;
    }


    /**
     * Searches the constants by code. The codes are 0 to 6 and 8, so 7 or any other unmatched
     * value returns an empty string, not null.
     */
    public static String getDescByAuthStatus(int authStatus) {
        return Arrays.stream(PimAuthStatusEnum.values())
                .filter(status -> authStatus == status.code)
                .findFirst()
                .map(PimAuthStatusEnum::msg)
                .orElse("");
    }
}
