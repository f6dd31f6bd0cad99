/*
 * Query for a paged seller company search, carrying a tenant id, a match type string, a company
 * name and paging values, each bound to JSON under its @JsonProperty name. All five fields are
 * nullable with no defaults. The class itself applies no validation, no default page size and no
 * meaning to matchType. equals and hashCode use the same five fields, so two requests with
 * identical values compare and hash alike.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SellerCompanyRequest {
    /**
     * 租户号
     */
    @JsonProperty("tenantId")
    private Long tenantId;

    /**
     * 匹配方式
     */
    @JsonProperty("matchType")
    private String matchType;

    /**
     * 企业名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 页码
     */
    @JsonProperty("pageIndex")
    private Integer pageIndex;

    /**
     * 分页大小
     */
    @JsonProperty("pageRowCount")
    private Integer pageRowCount;

    public Long getTenantId() {
        return tenantId;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns null when the request carried no pageIndex; nothing here says whether pages count
     * from 0 or 1.
     */
    public Integer getPageIndex() {
        return pageIndex;
    }

    /**
     * Returned exactly as set, with no upper bound and no check against zero or negative sizes.
     */
    public Integer getPageRowCount() {
        return pageRowCount;
    }

    @JsonProperty("tenantId")
    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    @JsonProperty("matchType")
    public void setMatchType(final String matchType) {
        this.matchType = matchType;
    }

    @JsonProperty("companyName")
    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    /**
     * The setter carries the same JSON name as the field, so Jackson maps "pageIndex" through it
     * when deserializing.
     */
    @JsonProperty("pageIndex")
    public void setPageIndex(final Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    @JsonProperty("pageRowCount")
    public void setPageRowCount(final Integer pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SellerCompanyRequest)) return false;
        final SellerCompanyRequest other = (SellerCompanyRequest) o;
        // The other object's canEqual must accept this one, so a subclass that overrides canEqual
        // is never equal to a plain SellerCompanyRequest in either direction.
        if (!other.canEqual((Object) this)) return false;
        final Object this$tenantId = this.getTenantId();
        final Object other$tenantId = other.getTenantId();
        // Field pairs match when both are null or equal; the first differing field ends the check
        // with false.
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
        final Object this$pageIndex = this.getPageIndex();
        final Object other$pageIndex = other.getPageIndex();
        if (this$pageIndex == null ? other$pageIndex != null : !this$pageIndex.equals(other$pageIndex)) return false;
        final Object this$pageRowCount = this.getPageRowCount();
        final Object other$pageRowCount = other.getPageRowCount();
        if (this$pageRowCount == null ? other$pageRowCount != null : !this$pageRowCount.equals(other$pageRowCount))
            return false;
        final Object this$matchType = this.getMatchType();
        final Object other$matchType = other.getMatchType();
        if (this$matchType == null ? other$matchType != null : !this$matchType.equals(other$matchType)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SellerCompanyRequest;
    }

    @Override
    public int hashCode() {
        // Uses the same 59/43 scheme over the fields in the order equals checks them. With all
        // five fields null the result is 1244954382, and non-null values can overflow int and wrap
        // without error.
        final int PRIME = 59;
        int result = 1;
        final Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        final Object $pageIndex = this.getPageIndex();
        result = result * PRIME + ($pageIndex == null ? 43 : $pageIndex.hashCode());
        final Object $pageRowCount = this.getPageRowCount();
        result = result * PRIME + ($pageRowCount == null ? 43 : $pageRowCount.hashCode());
        final Object $matchType = this.getMatchType();
        result = result * PRIME + ($matchType == null ? 43 : $matchType.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // One-line summary of all five fields, in which nulls print as "null".
        return "SellerCompanyRequest(tenantId=" + this.getTenantId() +
                ", matchType=" + this.getMatchType() +
                ", companyName=" + this.getCompanyName() +
                ", pageIndex=" + this.getPageIndex() +
                ", pageRowCount=" + this.getPageRowCount() + ")";
    }
}
