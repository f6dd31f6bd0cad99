/*
 * Kinds of invoice exception, string codes 1 to 7: bad status, refunded, ledger mismatch,
 * blacklisted seller, purchaser company info, sensitive words, custom rule not met.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum ExceptionTypeEnum {
    INVOICE_STATUS_EXCEPTION("1", "发票状态异常"),
    RETREAT_STATUS_EXCEPTION("2", "发票已退票"),
    DATA_OK_FLAG_EXCEPTION("3", "发票数据与底账不一致"),
    SELLER_BLACK_EXCEPTION("4", "销方在黑名单中"),
    PURCHASER_COMPANY_INFO_EXCEPTION("5", "购方公司信息异常"),
    SENSITIVE_WORD_EXCEPTION("6", "含有敏感词"),
    CUSTOM_RULE_EXCEPTION("7", "不满足自定义规则");

    private final String code;
    private final String msg;

    ExceptionTypeEnum(String code, String msg) {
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
     * The code followed by a comma, for joining several codes into one string.
     */
    public String joint() {
        // SELLER_BLACK_EXCEPTION.joint() + CUSTOM_RULE_EXCEPTION.joint() gives "4,7,", so a joined
        // string keeps a trailing comma.
        return code + ",";
    }
}
