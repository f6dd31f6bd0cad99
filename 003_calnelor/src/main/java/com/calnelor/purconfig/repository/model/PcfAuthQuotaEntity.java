/*
 * Holds one pcf_auth_quota row as a mutable bean that callers fill through setters and read back
 * through getters. Each String setter trims its argument and passes null through, so a value read
 * back can be shorter than the one given. The Long, Integer, BigDecimal and Date setters store
 * their argument unchanged. No field is checked or defaulted, so each one stays null until it is
 * set.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of pcf_auth_quota (认证额度). The id comes from BaseEntity.
 */
public class PcfAuthQuotaEntity extends BaseEntity {
    /**
     * PcfAuthQuotaExample matches this field with andGroupIdEqualTo.
     */
    private Long groupId;

    private String groupName;

    private Long sysOrgId;

    private Long companyId;

    private String companyName;

    private String companyTaxNo;

    /**
     * Held as a String. PcfAuthQuotaExample compares it with =, <= and between using String
     * bounds, so those bounds must be written in the same form as the stored values.
     */
    private String quotaMonth;

    /**
     * Stored exactly as given, so the scale of the BigDecimal passed in is kept: 10 and 10.00 are
     * unequal under equals but equal under compareTo.
     */
    private BigDecimal quota;

    /**
     * PcfAuthQuotaExample filters this field both with = and with <>.
     */
    private Integer status;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        // Trims, so " Sales " is stored as "Sales". A blank string becomes "" rather than null,
        // and null stays null.
        this.groupName = groupName == null ? null : groupName.trim();
    }

    public Long getSysOrgId() {
        return sysOrgId;
    }

    public void setSysOrgId(Long sysOrgId) {
        this.sysOrgId = sysOrgId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? null : companyName.trim();
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public void setCompanyTaxNo(String companyTaxNo) {
        // Because of the trim, spaces around the input never reach the stored tax number.
        this.companyTaxNo = companyTaxNo == null ? null : companyTaxNo.trim();
    }

    public String getQuotaMonth() {
        return quotaMonth;
    }

    public void setQuotaMonth(String quotaMonth) {
        // Trimming here keeps stray spaces out of the text that the month range conditions compare
        // against.
        this.quotaMonth = quotaMonth == null ? null : quotaMonth.trim();
    }

    public BigDecimal getQuota() {
        return quota;
    }

    public void setQuota(BigDecimal quota) {
        // Does no rounding and no sign check, so a negative or null amount is stored as passed.
        this.quota = quota;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
        // Keeps the caller's Date reference, so any later change made to that Date object also
        // shows through getUpdateTime.
        this.updateTime = updateTime;
    }
}
