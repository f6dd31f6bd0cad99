/*
 * Request body for creating a seller company, made of a tenant id, tax number, company name and an
 * Integer isBlock flag, each read and written under its @JsonProperty name. Fields start null and
 * no setter validates its input. The class has no @JsonInclude, so whether null fields appear in
 * output depends on the ObjectMapper's inclusion setting. equals, hashCode and toString all cover
 * the four fields.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SellerCompanyCreateRequest {
    /**
     * 租户号
     */
    @JsonProperty("tenantId")
    private Long tenantId;

    /**
     * 企业税号
     */
    @JsonProperty("companyTaxNo")
    private String companyTaxNo;

    /**
     * 企业名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * A nullable Integer rather than a boolean; any value, including null, is stored unchanged.
     */
    @JsonProperty("isBlock")
    private Integer isBlock;

    public Long getTenantId() {
        return tenantId;
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getIsBlock() {
        return isBlock;
    }

    @JsonProperty("tenantId")
    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    @JsonProperty("companyTaxNo")
    public void setCompanyTaxNo(final String companyTaxNo) {
        this.companyTaxNo = companyTaxNo;
    }

    @JsonProperty("companyName")
    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    @JsonProperty("isBlock")
    public void setIsBlock(final Integer isBlock) {
        this.isBlock = isBlock;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof alone would let a subclass match. The canEqual call on the other object lets
        // a subclass that overrides canEqual refuse, which keeps equals symmetric.
        if (!(o instanceof SellerCompanyCreateRequest)) return false;
        final SellerCompanyCreateRequest other = (SellerCompanyCreateRequest) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$tenantId = this.getTenantId();
        final Object other$tenantId = other.getTenantId();
        // Each field pair counts as equal when both are null or when equals holds; the first
        // mismatch returns false.
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
        final Object this$isBlock = this.getIsBlock();
        final Object other$isBlock = other.getIsBlock();
        if (this$isBlock == null ? other$isBlock != null : !this$isBlock.equals(other$isBlock)) return false;
        final Object this$companyTaxNo = this.getCompanyTaxNo();
        final Object other$companyTaxNo = other.getCompanyTaxNo();
        if (this$companyTaxNo == null ? other$companyTaxNo != null : !this$companyTaxNo.equals(other$companyTaxNo))
            return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SellerCompanyCreateRequest;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 for
        // null. With all four fields null the running value goes 102, 6061, 357642, then 21100921.
        // Larger hashes wrap around on int overflow without error.
        final int PRIME = 59;
        int result = 1;
        final Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        final Object $isBlock = this.getIsBlock();
        result = result * PRIME + ($isBlock == null ? 43 : $isBlock.hashCode());
        final Object $companyTaxNo = this.getCompanyTaxNo();
        result = result * PRIME + ($companyTaxNo == null ? 43 : $companyTaxNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Single-line form in which null fields appear as "null" through string concatenation.
        return "SellerCompanyCreateRequest(tenantId=" + this.getTenantId() +
                ", companyTaxNo=" + this.getCompanyTaxNo() +
                ", companyName=" + this.getCompanyName() +
                ", isBlock=" + this.getIsBlock() + ")";
    }
}
