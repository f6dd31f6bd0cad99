/*
 * Holds one pcf_rule_group row as a mutable bean. Each String setter trims its argument and keeps
 * null as null, while the Long, Integer and Date setters store their argument as given. Status,
 * type and priority are plain Integers with no range checked here, and nothing in this class
 * orders groups by priority.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_rule_group (规则组). The id comes from BaseEntity.
 */
public class PcfRuleGroupEntity extends BaseEntity {
    private Long groupId;

    /**
     * Trimmed on set, so " R1 " is stored as "R1".
     */
    private String ruleGroupCode;

    private String ruleGroupName;

    private String ruleGroupComment;

    private Integer ruleGroupStatus;

    private Integer ruleGroupType;

    /**
     * A boxed Integer that stays null until it is set; unboxing it while it is null throws a
     * NullPointerException.
     */
    private Integer ruleGroupPriority;

    private Long createUserId;

    private String createUserName;

    private Date createTime;

    private Long updateUserId;

    private String updateUserName;

    private Date updateTime;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getRuleGroupCode() {
        return ruleGroupCode;
    }

    public void setRuleGroupCode(String ruleGroupCode) {
        this.ruleGroupCode = ruleGroupCode == null ? null : ruleGroupCode.trim();
    }

    public String getRuleGroupName() {
        return ruleGroupName;
    }

    public void setRuleGroupName(String ruleGroupName) {
        this.ruleGroupName = ruleGroupName == null ? null : ruleGroupName.trim();
    }

    public String getRuleGroupComment() {
        return ruleGroupComment;
    }

    public void setRuleGroupComment(String ruleGroupComment) {
        // Trimming removes line breaks at the ends of the comment but keeps inner ones.
        this.ruleGroupComment = ruleGroupComment == null ? null : ruleGroupComment.trim();
    }

    public Integer getRuleGroupStatus() {
        return ruleGroupStatus;
    }

    public void setRuleGroupStatus(Integer ruleGroupStatus) {
        this.ruleGroupStatus = ruleGroupStatus;
    }

    public Integer getRuleGroupType() {
        return ruleGroupType;
    }

    public void setRuleGroupType(Integer ruleGroupType) {
        this.ruleGroupType = ruleGroupType;
    }

    public Integer getRuleGroupPriority() {
        return ruleGroupPriority;
    }

    public void setRuleGroupPriority(Integer ruleGroupPriority) {
        this.ruleGroupPriority = ruleGroupPriority;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        // Keeps the caller's Date reference, so later changes to that object show through
        // getCreateTime.
        this.createTime = createTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        // Keeps the caller's Date reference, so later changes to that object show through
        // getUpdateTime.
        this.updateTime = updateTime;
    }
}
