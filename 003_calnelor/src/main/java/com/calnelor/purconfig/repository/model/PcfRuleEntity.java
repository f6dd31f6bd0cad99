/*
 * Holds one pcf_rule row with trimmed String fields triggerPoint and ruleContent and with Long and
 * Integer fields stored as given. PcfRuleExample filters on every field except ruleContent.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One row of pcf_rule (规则). The id comes from BaseEntity.
 */
public class PcfRuleEntity extends BaseEntity {
    /**
     * PcfRuleExample matches this both with = and with <>.
     */
    private Long ruleGroupId;

    private Long groupId;

    /**
     * PcfRuleExample matches this with = or with a list.
     */
    private String triggerPoint;

    private Integer defaultConfig;

    private String ruleContent;

    public Long getRuleGroupId() {
        return ruleGroupId;
    }

    public void setRuleGroupId(Long ruleGroupId) {
        this.ruleGroupId = ruleGroupId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getTriggerPoint() {
        return triggerPoint;
    }

    public void setTriggerPoint(String triggerPoint) {
        this.triggerPoint = triggerPoint == null ? null : triggerPoint.trim();
    }

    public Integer getDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(Integer defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        // Trims only the ends of the content; inner text is left unchanged.
        this.ruleContent = ruleContent == null ? null : ruleContent.trim();
    }
}
