/*
 * String codes for configuration trigger points; RuleGroupConstant assigns each of these eight
 * codes to exactly one rule group.
 */
package com.calnelor.purconfig.constant;

public class TriggerPoint {

    /**
     * Each value equals its constant's name, so the field name and the code string can be used
     * interchangeably when matching.
     */
    public static final String RECOG_DETAIL_CONFIG = "RECOG_DETAIL_CONFIG"; // 发票识别配置
    public static final String RECOG_EXT_FIELD_CONFIG = "RECOG_EXT_FIELD_CONFIG"; // 拓展字段配置
    public static final String AUTH_CONFIG_CONDITIONS = "AUTH_CONFIG_CONDITIONS"; // 发票认证触发条件配置
    public static final String AUTH_NATURE_MONTH = "AUTH_NATURE_MONTH"; // 当前自然月认证开票日期范围
    public static final String AUTH_WARN_DAYS = "AUTH_WARN_DAYS"; // 认证预警天数配置
    public static final String AUTH_INITIAL_SYNC_PERIOD = "AUTH_INITIAL_SYNC_PERIOD"; // 认证初始化同步期间
    public static final String SERVICE_TRIGGER_VERIFY = "SERVICE_TRIGGER_VERIFY"; // 服务触发验证
    public static final String COMPLIANCE_DETAIL_CONFIG = "COMPLIANCE_DETAIL_CONFIG"; // 合规检查
}
