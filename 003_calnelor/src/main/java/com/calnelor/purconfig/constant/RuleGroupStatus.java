/*
 * Integer status values for rule groups: on is 1, off is 0.
 */
package com.calnelor.purconfig.constant;

public class RuleGroupStatus {
    public static final Integer ON = 1; // 开启
    public static final Integer OFF = 0; // 关闭
}
