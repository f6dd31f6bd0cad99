/*
 * Pairs each PIM invoice type code with the type code used in source data and a Chinese label, and
 * converts from the source code to the PIM code.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * @Description: pim发票类型和原始发票类型枚举
 */
public enum PimInvoiceTypeEnum {
    S("s", "增值税专用发票", "s"),
    C("c", "增值税普通发票", "c"),
    CE("ce", "增值税电子普通发票", "ce"),
    JU("ju", "增值税普通发票（卷票）", "ju"),
    CT("ct", "通行费增值税电子普通发票", "ct"),
    V("v", "机动车统一销售发票", "j"),
    SE("se", "增值税电子专用发票", "se");

    private final String code;
    private final String msg;
    private final String sourceCode;

    PimInvoiceTypeEnum(String code, String msg, String sourceCode){
        this.code = code;
        this.msg = msg;
        this.sourceCode = sourceCode;
    }

    public String code(){
        return code;
    }
    public String msg(){
        return msg;
    }
    public String sourceCode() {
        return sourceCode;
    }


    /**
     * Returns the code of the first constant whose sourceCode equals the input. Every pair is the
     * same except V, so "j" becomes "v", while "v" itself matches nothing and gives "". A null
     * input also gives "".
     */
    public static String converInvoiceType(String sourceInvoiceType){
        return Stream.of(PimInvoiceTypeEnum.values()).filter(t->t.sourceCode.equals(sourceInvoiceType))
                .findFirst().map(PimInvoiceTypeEnum::code).orElse("");
    }
}
