/*
 * Lists the codes that identify configuration items. The comments group them into verification
 * submission, verification, compliance, matching, tagging, submission details and mobile settings.
 */
package com.calnelor.purconfig.client.model.config;

/**
 * valueOf resolves only exact constant names. Renaming a constant therefore breaks lookups by its
 * old name, and inserting one shifts the ordinal of every later constant.
 */
public enum ConfigItemCodeEnum {
    // 智能验票提交
    RECOG_CUSTOM_FIELD,

    // 验票配置
    AUTH_CONDITION,
    AUTH_FREEZE,
    VERIFY_INVOICE_TYPE,
    VERIFY_AUTO_TRIGGER_POINT,

    // 合规选项
    COMPLIANCE_SELECT,
    COMPLIANCE_CUSTOM,

    // 匹配配置
    MATCH_CONDITION,
    MATCH_CONDITION_AUTO,
    MATCH_CONDITION_AFFIRM,
    MATCH_CONDITION_BILL,
    MATCH_CONDITION_INVOICE,
    MATCH_CONDITION_DETAIL,
    MATCH_RULES_TYPE,

    // 打标配置
    TAG_MULTI_TAG_FLAG,
    TAG_TAG_LIST,
    TAG_TAG_ORIGIN,

    // 提交明细
    SUBMIT_ABNORMAL_CONDITION,
    SUBMIT_INVOICE_TYPE,

    // 移动端配置-提交明细
    MOBILE_SUBMIT_OTHER_CONDITION,
    MOBILE_COLLECT_ENTRANCE,
    MOBILE_COMMON_TOOL,

    // 移动端配置-其他
    MOBILE_REPORT,
    MOBILE_WITHDRAW,
    MOBILE_FUNCTION_QUESTION,
    MOBILE_FUNCTION_PICTURE,
    MOBILE_FUNCTION_REIMBURSE,
    MOBILE_FUNCTION_VERIFIED_EDITABLE,
    MOBILE_CHECK_POINT,
    MOBILE_BILL_CLAIM_SUBMIT,
}
