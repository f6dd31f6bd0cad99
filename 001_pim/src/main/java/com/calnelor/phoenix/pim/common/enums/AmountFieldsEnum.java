package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * Amount fields of the invoice index; their values come back from the index with leading zeros.
 */
public enum AmountFieldsEnum {
    AMOUNT_WITH_TAX("amountWithTax", "含税金额"),
    AMOUNT_WITHOUT_TAX("amountWithoutTax", "不含税金额"),
    TAX_AMOUNT("taxAmount", "税额"),
    EFFECTIVE_TAX_AMOUNT("effectiveTaxAmount", "有效税额"),
    CHARGE_UP_AMOUNT("chargeUpAmount", "记账金额"),
    PAYMENT_AMOUNT("paymentAmount", "付款金额"),
    MATCH_AMOUNT("matchAmount", "配单金额"),
    TURN_OUT_AMOUNT("turnOutAmount", "转出金额");

    private final String code;
    private final String msg;

    AmountFieldsEnum(String code, String msg) {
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
        return Stream.of(AmountFieldsEnum.values()).anyMatch(t -> t.code.equalsIgnoreCase(k));
    }
}
