/*
 * Write-off state, 0 none, 1 written off, 2 partly; auth condition C07 accepts only code 1, so a
 * partial write-off still blocks.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSaleConfirmStatusEnum {
    NOT_SALE_CONFIRM(0, "未核销"),
    SALE_CONFIRM(1, "已核销"),
    PART_SALE_CONFIRM(2, "部分核销");

    private final Integer code;
    private final String msg;

    PimSaleConfirmStatusEnum(Integer code, String msg) {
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
