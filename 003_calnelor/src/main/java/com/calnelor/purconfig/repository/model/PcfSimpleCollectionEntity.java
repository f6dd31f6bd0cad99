/*
 * Holds one pcf_simple_collection row, with creator and updater details beside the company data.
 * String setters trim their argument and keep null as null. The other setters store their argument
 * as is, so the BigDecimal ratio keeps the scale it arrives with, and updateTime holds the
 * caller's own Date object.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of pcf_simple_collection (简易征收转出比例). The id comes from BaseEntity.
 */
public class PcfSimpleCollectionEntity extends BaseEntity {
    private Long groupId;

    private Long companyId;

    private Long orgId;

    private String companyName;

    private String taxNo;

    private String period;

    private BigDecimal ratio;

    private Long createUserId;

    private String createUserName;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? null : companyName.trim();
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        // The tax number is only trimmed; its format is not checked here.
        this.taxNo = taxNo == null ? null : taxNo.trim();
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        // The period is trimmed but not validated, so any text is accepted.
        this.period = period == null ? null : period.trim();
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        // No rescaling happens, so a ratio given as 0.5 and one given as 0.50 are stored
        // differently, and BigDecimal.equals treats them as unequal even though compareTo gives 0.
        this.ratio = ratio;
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
        // Stores the reference, not a copy, so a later setTime on the caller's Date also changes
        // this field.
        this.updateTime = updateTime;
    }
}
