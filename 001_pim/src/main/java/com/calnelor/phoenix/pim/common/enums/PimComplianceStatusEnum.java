/*
 * Compliance check result, 0 unchecked, 1 compliant, 2 non-compliant; auth condition C04 blocks
 * only 2, so unchecked invoices pass.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimComplianceStatusEnum {
    DEFAULT(0, "未校验"),
    COMPLIANCE(1, "合规"),
    NON_COMPLIANCE(2, "不合规");

    private final Integer code;
    private final String msg;

    PimComplianceStatusEnum(Integer code, String msg) {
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
