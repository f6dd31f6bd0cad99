/*
 * Business-document states of an invoice as string codes with Chinese labels: 0 none, 1 present, 2
 * waiting to send, 3 and 4 tax-classification gaps, 5 not to be sent.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum BusinessEnum {
    NO_BUSINESS("0", "无业务单"),
    BUSINESS("1", "有业务单"),
    BUSINESS_WAIT_SEND("2", "待发送"),
    BUSINESS_NO_TAX("3", "未维护税收分类"),
    BUSINESS_TAX_NO_MAINTAIN("4", "税收分类未维护业务类型"),
    BUSINESS_NO_SEND("5", "不发送");

    private final String code;
    private final String msg;

    BusinessEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
