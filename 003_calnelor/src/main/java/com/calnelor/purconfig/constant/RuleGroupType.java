/*
 * Integer rule group types: a basic config item is 1 and a compliance check item is 2.
 */
package com.calnelor.purconfig.constant;

public class RuleGroupType {
    public static final Integer CONFIG_ITEM = 1; // 基础配置项
    public static final Integer COMPLIANCE_ITEM = 2; // 合规检查项
}
