package com.calnelor.purconfig.bean;

/**
 * 规则条件（RuleDataBean 的元素）
 */
public class RuleConditionDataBean {
}
