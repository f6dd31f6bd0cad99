/*
 * String codes for the four rule groups; RuleGroupConstant keys both of its maps by these values.
 */
package com.calnelor.purconfig.constant;

public class RuleGroupCode {
    public static final String RECOG_CONFIG = "RECOG_CONFIG"; // 识别配置
    public static final String AUTH_CONFIG = "AUTH_CONFIG"; // 认证配置
    public static final String VERIFY_CONFIG = "VERIFY_CONFIG"; // 验证配置
    public static final String COMPLIANCE_CONFIG = "COMPLIANCE_CONFIG"; // 合规检查配置
}
