/*
 * Holds one t_tenant_company row as fields with accessors. The two String setters trim and keep
 * null, so a tax number with stray spaces is stored without them. tenantId, isBlock and updateTime
 * are stored as given, and updateTime keeps a reference to the caller's Date.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of t_tenant_company (租户销方公司). The id comes from BaseEntity.
 */
public class TTenantCompanyEntity extends BaseEntity {
    private Long tenantId;

    private String companyName;

    private String companyTaxNo;

    private Integer isBlock;

    private Date updateTime;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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
        this.companyTaxNo = companyTaxNo == null ? null : companyTaxNo.trim();
    }

    public Integer getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(Integer isBlock) {
        // Kept as a boxed Integer, so null is possible and differs from any flag value.
        this.isBlock = isBlock;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
