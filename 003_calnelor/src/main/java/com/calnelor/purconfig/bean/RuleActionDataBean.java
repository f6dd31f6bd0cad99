package com.calnelor.purconfig.bean;

/**
 * 规则动作（RuleDataBean 的元素）
 */
public class RuleActionDataBean {
}
