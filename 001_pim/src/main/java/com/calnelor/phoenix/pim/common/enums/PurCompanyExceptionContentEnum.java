package com.calnelor.phoenix.pim.common.enums;

public enum PurCompanyExceptionContentEnum {
    COMPANY_NAME("1", "购方名称不一致"),
    COMPANY_ADDRESS("2", "购方地址电话不一致"),
    COMPANY_BANK("3", "购方银行账号不一致"),
    NO_COMPANY("4", "购方公司不存在"),
    VERIFY_PERMISSION("5", "无查验权限");

    private final String code;
    private final String msg;

    PurCompanyExceptionContentEnum(String code, String msg) {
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
        return code + ",";
    }
}
