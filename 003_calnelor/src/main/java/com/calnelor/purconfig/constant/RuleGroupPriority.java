/*
 * Integer priority levels for rule groups: low is 0, mid is 1, high is 2.
 */
package com.calnelor.purconfig.constant;

public class RuleGroupPriority {
    public static final Integer LOW = 0; // 低
    public static final Integer MID = 1; // 中
    public static final Integer HIG = 2; // 高

}
