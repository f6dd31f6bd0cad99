/*
 * Lists the tax-software push types, AP for input invoices and AR for output invoices, each as a
 * string code with a Chinese description of what is synced.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum  TaxWarePushEnum {

    AP1("AP1", "进项发票抵扣信息同步(专/机动车/通行费)"),
    AP2("AP2", "进项专票全票面同步(高速版)"),
    AP3("AP3", "进项专票全票面同步(普通版)"),
    AP4("AP4", "进项普纸、普电、普卷全票面同步"),
    AP5("AP5", "进项机动车、二手车全票面同步"),
    AP6("AP6", "进项海关缴款书同步"),
    AP7("AP7", "进项海关缴款书抵扣信息同步"),
    AR1("AR1", "销项专票全票面同步(高速版)"),
    AR2("AR2", "销项专票全票面同步(普通版)"),
    AR3("AR3", "销项普纸、普电、普卷全票面同步"),
    AR4("AR4", "销项机动车、二手车全票面同步"),
    AR5("AR5", "销项普纸、普电、普卷全票面同步"),
    AR6("AR6", "销项机动车、二手车全票面同步")
    ;

    private final String code;
    private final String msg;

    /**
     * Every code string matches its constant's name, so getCode() and name() return the same text.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    TaxWarePushEnum(final String code, final String msg){
        this.code = code;
        this.msg = msg;
    }

}
