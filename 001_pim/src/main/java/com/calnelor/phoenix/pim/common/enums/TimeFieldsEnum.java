package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * Time fields of the invoice index; their values come back from the index as dates.
 */
public enum TimeFieldsEnum {
    CREATE_TIME("createTime", "创建时间"),
    UPDATE_TIME("updateTime", "更新时间"),
    MATCH_TIME("matchTime", "配单时间"),
    RED_TIME("redTime", "红冲时间"),
    CHECK_TIME("checkTime", "查验时间"),
    RECOG_RESPONSE_TIME("recogResponseTime", "识别时间"),
    VERI_RESPONSE_TIME("veriResponseTime", "验真时间"),
    AUTH_REQUEST_TIME("authRequestTime", "认证请求时间"),
    AUTH_RESPONSE_TIME("authResponseTime", "认证时间"),
    PAYMENT_TIME("paymentTime", "付款时间"),
    REPORT_TIME("reportTime", "报账时间"),
    WARN_TIME("warnTime", "预警时间");

    private final String code;
    private final String msg;

    TimeFieldsEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    /**
     * Whether key names one of these fields, in camel case or with underscores, ignoring case.
     */
    public static boolean containsIgnoreUnderline(String key) {
        String k = key.replace("_", "");
        return Stream.of(TimeFieldsEnum.values()).anyMatch(t -> t.code.equalsIgnoreCase(k));
    }
}
