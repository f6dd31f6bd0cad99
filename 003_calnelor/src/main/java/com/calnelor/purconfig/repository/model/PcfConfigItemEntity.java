/*
 * Holds one pcf_config_item row as a mutable bean. Each String setter trims its argument and keeps
 * null as null; the Long, Integer and Date setters store their argument as given. configItemCode
 * and configContent are the item's own text fields. groupId, companyId, orgStructId and
 * defaultConfigFlag repeat fields that PcfConfigGroupEntity also has, and nothing here keeps the
 * two in step.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_config_item (配置项). The id comes from BaseEntity.
 */
public class PcfConfigItemEntity extends BaseEntity {
    /**
     * PcfConfigItemExample matches this with andConfigGroupIdEqualTo.
     */
    private Long configGroupId;

    /**
     * Matched by exact = in PcfConfigItemExample, so the trimmed stored form is what a lookup must
     * equal.
     */
    private String configItemCode;

    /**
     * Trimmed on set, so leading or trailing whitespace in the content is lost, even where it
     * matters to whoever reads it.
     */
    private String configContent;

    /**
     * PcfConfigItemExample matches this with = or in.
     */
    private Long groupId;

    private Long companyId;

    private Long orgStructId;

    /**
     * A separate copy of a flag that PcfConfigGroupEntity also has; nothing here links the two.
     */
    private Integer defaultConfigFlag;

    private Long createUserId;

    private String createUserName;

    private Date createTime;

    private Long updateUserId;

    private String updateUserName;

    private Date updateTime;

    public Long getConfigGroupId() {
        return configGroupId;
    }

    public void setConfigGroupId(Long configGroupId) {
        this.configGroupId = configGroupId;
    }

    public String getConfigItemCode() {
        return configItemCode;
    }

    public void setConfigItemCode(String configItemCode) {
        this.configItemCode = configItemCode == null ? null : configItemCode.trim();
    }

    public String getConfigContent() {
        return configContent;
    }

    public void setConfigContent(String configContent) {
        // Trims the ends only; for example, "  a b  " becomes "a b".
        this.configContent = configContent == null ? null : configContent.trim();
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOrgStructId() {
        return orgStructId;
    }

    public void setOrgStructId(Long orgStructId) {
        this.orgStructId = orgStructId;
    }

    public Integer getDefaultConfigFlag() {
        return defaultConfigFlag;
    }

    public void setDefaultConfigFlag(Integer defaultConfigFlag) {
        this.defaultConfigFlag = defaultConfigFlag;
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
        // Keeps the caller's Date reference rather than a copy.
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
        this.updateTime = updateTime;
    }
}
