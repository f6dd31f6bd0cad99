/*
 * Whether the seller may view the invoice image: 0, the default, not viewable, and 1 viewable.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSellerViewImageFlagEnum {
    DEFAULT(0, "不可查看"),
    VIEW(1, "可查看");

    private final Integer code;
    private final String msg;

    PimSellerViewImageFlagEnum(Integer code, String msg) {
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
