/*
 * Filter control kinds, each pairing a numeric type and a label with a query condition keyword
 * such as in, eq or fulllike.
 */
package com.calnelor.purconfig.common.enums;

public enum FilterControlTypeEnum {
    /**
     * 共用控件类型
     */
    DROP_DOWN_BOX(1, "下拉框", "in"),
    TEXT_INPUT_BOX(2, "文本输入框", "eq"),
    /**
     * Shares control type 2 with TEXT_INPUT_BOX, so the number alone cannot tell exact text input
     * from fuzzy text input; only the condition differs.
     */
    TEXT_INPUT_BLUR_BOX(2, "文本输入框（模糊搜索）", "fulllike"),

    // 日期控件类型
    SINGLE_DAY_BOX(6, "单个日", "eq");


    private Integer controlType;

    private String msg;


    private String controlCondition;

    FilterControlTypeEnum(Integer controlType, String msg, String controlCondition) {
        this.controlType = controlType;
        this.msg = msg;

        this.controlCondition = controlCondition;
    }

    public Integer getControlType () {
        return controlType;
    }

    public String getMsg () {
        return msg;
    }


    public String getControlCondition () {
        return controlCondition;
    }
}
