/*
 * Audit state of a covering warrant as integer codes: 0 not audited, 1 audit matches, 2 audit
 * mismatch, 3 audit in progress.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

public enum CoveringWarrantAuditStatusEnum {
    DEFAULT(0, "未稽核"),
    AUDIT_SUCCESS(1, "稽核相符"),
    AUDIT_FAIL(2, "稽核不符"),
    AUDIT_PENDING(3, "稽核中");

    private final Integer code;
    private final String msg;

    CoveringWarrantAuditStatusEnum(Integer code, String msg) {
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
     * Linear search over the values; an unknown code returns an empty string, and so does null,
     * since Integer.equals(null) is false.
     */
    public static String getMsgByCode(Integer code) {
        return Stream.of(CoveringWarrantAuditStatusEnum.values()).filter(t -> t.code.equals(code))
                .findFirst().map(CoveringWarrantAuditStatusEnum::msg).orElse("");
    }
}
