/*
 * Carries the filters for a query that lists configuration items. The filters are a group ID, a
 * choice between matching companies by ID or by purchaser tax number, the matching list of IDs or
 * tax numbers, and one config item code. The class only stores these values and adds field-wise
 * equals, hashCode and toString. It does not check that the chosen condition type matches the list
 * that was filled.
 */
package com.calnelor.purconfig.client.model.config;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Like the bean above, this is mutable with every field starting null. Any combination of set and
 * unset filters can be built, including both lists at once or neither.
 */
public class ListConfigItemRequest {
    @ApiModelProperty("集团ID")
    private Long groupId;
    /**
     * Meant to say which of companyIds or purchaserTaxNos applies. The class itself never reads
     * this field to choose one list over the other.
     */
    @ApiModelProperty("查询条件类型（公司id：COMPANYID / 公司税号：PURCHASERTAXNO）")
    private ConditionType conditionType;
    @ApiModelProperty("公司ID列表")
    private List<Long> companyIds;
    @ApiModelProperty("公司税号列表")
    private List<String> purchaserTaxNos;
    @ApiModelProperty("配置项代码")
    private ConfigItemCodeEnum configItemCode;

    /**
     * The two selector values. equals compares them by identity, since each constant is a single
     * instance.
     */
    public enum ConditionType {
        COMPANYID, PURCHASERTAXNO;
    }

    public Long getGroupId() {
        return groupId;
    }

    public ConditionType getConditionType() {
        return conditionType;
    }

    public List<Long> getCompanyIds() {
        return companyIds;
    }

    public List<String> getPurchaserTaxNos() {
        return purchaserTaxNos;
    }

    public ConfigItemCodeEnum getConfigItemCode() {
        return configItemCode;
    }

    public void setGroupId(final Long groupId) {
        this.groupId = groupId;
    }

    public void setConditionType(final ConditionType conditionType) {
        this.conditionType = conditionType;
    }

    /**
     * The caller's list is stored without copying. Later changes the caller makes to that list
     * show up in this request and shift its equals and hashCode results.
     */
    public void setCompanyIds(final List<Long> companyIds) {
        this.companyIds = companyIds;
    }

    public void setPurchaserTaxNos(final List<String> purchaserTaxNos) {
        this.purchaserTaxNos = purchaserTaxNos;
    }

    public void setConfigItemCode(final ConfigItemCodeEnum configItemCode) {
        this.configItemCode = configItemCode;
    }

    /**
     * Equality needs all five fields to match, with nulls treated as equal. The lists are compared
     * by List.equals, so the same IDs in a different order or with a duplicate make the requests
     * unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListConfigItemRequest)) {
            return false;
        }
        final ListConfigItemRequest other = (ListConfigItemRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) {
            return false;
        }
        final Object this$conditionType = this.getConditionType();
        final Object other$conditionType = other.getConditionType();
        if (this$conditionType == null ? other$conditionType != null
            : !this$conditionType.equals(other$conditionType)) {
            return false;
        }
        final Object this$companyIds = this.getCompanyIds();
        final Object other$companyIds = other.getCompanyIds();
        if (this$companyIds == null ? other$companyIds != null : !this$companyIds.equals(other$companyIds)) {
            return false;
        }
        final Object this$purchaserTaxNos = this.getPurchaserTaxNos();
        final Object other$purchaserTaxNos = other.getPurchaserTaxNos();
        if (this$purchaserTaxNos == null ? other$purchaserTaxNos != null
            : !this$purchaserTaxNos.equals(other$purchaserTaxNos)) {
            return false;
        }
        final Object this$configItemCode = this.getConfigItemCode();
        final Object other$configItemCode = other.getConfigItemCode();
        if (this$configItemCode == null ? other$configItemCode != null
            : !this$configItemCode.equals(other$configItemCode)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ListConfigItemRequest;
    }

    /**
     * Uses the same prime and null constant as ConfigitemBean. The conditionType term uses the
     * enum's identity-based hash, so a request's hash can differ between JVM runs and should not
     * be stored or sent elsewhere.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $conditionType = this.getConditionType();
        result = result * PRIME + ($conditionType == null ? 43 : $conditionType.hashCode());
        final Object $companyIds = this.getCompanyIds();
        result = result * PRIME + ($companyIds == null ? 43 : $companyIds.hashCode());
        final Object $purchaserTaxNos = this.getPurchaserTaxNos();
        result = result * PRIME + ($purchaserTaxNos == null ? 43 : $purchaserTaxNos.hashCode());
        final Object $configItemCode = this.getConfigItemCode();
        result = result * PRIME + ($configItemCode == null ? 43 : $configItemCode.hashCode());
        return result;
    }

    /**
     * Prints the lists using their own toString, so every company ID or tax number in the filter
     * appears in full.
     */
    @Override
    public String toString() {
        return "ListConfigItemRequest(groupId=" + this.getGroupId() + ", conditionType=" + this.getConditionType()
            + ", companyIds=" + this.getCompanyIds() + ", purchaserTaxNos=" + this.getPurchaserTaxNos()
            + ", configItemCode=" + this.getConfigItemCode() + ")";
    }

}
