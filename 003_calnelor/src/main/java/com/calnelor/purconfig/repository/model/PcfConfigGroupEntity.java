/*
 * Holds one pcf_config_group row as a mutable bean filled through setters. Each String setter
 * trims its argument and passes null through; the Long, Integer and Date setters store their
 * argument as given. The Integer fields, such as configGroupRange, configGroupStatus, configLevel
 * and the two flags, have no range checked here. PcfConfigGroupExample filters on configGroupRange
 * and defaultConfigFlag with = and on the id fields with = or in.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_config_group (配置组). The id comes from BaseEntity.
 */
public class PcfConfigGroupEntity extends BaseEntity {
    /**
     * PcfConfigGroupExample matches this with = or in. PcfConfigItemEntity carries the same trio
     * of groupId, companyId and orgStructId fields.
     */
    private Long groupId;

    /**
     * PcfConfigGroupExample matches this only through a list, with andCompanyIdIn.
     */
    private Long companyId;

    /**
     * PcfConfigGroupExample matches this only through a list, with andOrgStructIdIn.
     */
    private Long orgStructId;

    /**
     * Matched only by exact =. The setter trims what is stored, but the argument given to
     * andConfigGroupCodeEqualTo is not trimmed, so a lookup for " X" would miss a stored "X".
     */
    private String configGroupCode;

    private String configGroupName;

    private String configGroupComment;

    /**
     * Compared only with = in PcfConfigGroupExample.
     */
    private Integer configGroupRange;

    private Integer configGroupStatus;

    private Integer configLevel;

    /**
     * PcfConfigItemEntity has a field of the same name. The two are separate fields, and nothing
     * here keeps them in step.
     */
    private Integer defaultConfigFlag;

    /**
     * PcfConfigGroupExample offers no condition on this field.
     */
    private Integer editFlag;

    private String purchaserName;

    /**
     * Trimmed on set, like every String field here.
     */
    private String purchaserTaxNo;

    private Long createUserId;

    private String createUserName;

    /**
     * Unlike PcfAuthQuotaEntity, this entity carries its own createTime.
     */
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

    public String getConfigGroupCode() {
        return configGroupCode;
    }

    public void setConfigGroupCode(String configGroupCode) {
        // Trims, so " G01 " is stored as "G01", which keeps exact-match lookups aligned with the
        // stored text.
        this.configGroupCode = configGroupCode == null ? null : configGroupCode.trim();
    }

    public String getConfigGroupName() {
        return configGroupName;
    }

    public void setConfigGroupName(String configGroupName) {
        this.configGroupName = configGroupName == null ? null : configGroupName.trim();
    }

    public String getConfigGroupComment() {
        return configGroupComment;
    }

    public void setConfigGroupComment(String configGroupComment) {
        // Trimming removes whitespace at both ends, including leading and trailing line breaks of
        // a multi-line comment, but leaves inner line breaks in place.
        this.configGroupComment = configGroupComment == null ? null : configGroupComment.trim();
    }

    public Integer getConfigGroupRange() {
        return configGroupRange;
    }

    public void setConfigGroupRange(Integer configGroupRange) {
        this.configGroupRange = configGroupRange;
    }

    public Integer getConfigGroupStatus() {
        return configGroupStatus;
    }

    public void setConfigGroupStatus(Integer configGroupStatus) {
        this.configGroupStatus = configGroupStatus;
    }

    public Integer getConfigLevel() {
        return configLevel;
    }

    public void setConfigLevel(Integer configLevel) {
        this.configLevel = configLevel;
    }

    public Integer getDefaultConfigFlag() {
        return defaultConfigFlag;
    }

    public void setDefaultConfigFlag(Integer defaultConfigFlag) {
        this.defaultConfigFlag = defaultConfigFlag;
    }

    public Integer getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(Integer editFlag) {
        this.editFlag = editFlag;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        // Trimmed on set. PcfConfigGroupExample searches this field with like.
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo == null ? null : purchaserTaxNo.trim();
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
        // Stores the caller's Date reference itself, so later changes to that object are visible
        // here.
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
