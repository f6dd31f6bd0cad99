/*
 * Holds one rule's parsed content, an array of conditions and an array of actions, exposed through
 * plain getters and setters.
 */
package com.calnelor.purconfig.bean;

public class RuleDataBean {
    private RuleConditionDataBean[] condition;
    private RuleActionDataBean[] action;

    public RuleConditionDataBean[] getCondition() {
        return condition;
    }

    public void setCondition(RuleConditionDataBean[] condition) {
        this.condition = condition;
    }

    public RuleActionDataBean[] getAction() {
        return action;
    }

    public void setAction(RuleActionDataBean[] action) {
        this.action = action;
    }
}
