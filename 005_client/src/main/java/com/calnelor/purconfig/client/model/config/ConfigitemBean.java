/*
 * Holds one configuration item together with the group, organisation, company and tax-number
 * context it belongs to, as a plain mutable bean whose Swagger annotations describe each field.
 * Callers fill it through the setters and read it back through the getters, and the bean has no
 * other behaviour. Value semantics cover all fifteen fields. Every comparison in equals and every
 * term in hashCode goes through the getters. The canEqual hook keeps equality symmetric when a
 * subclass narrows it.
 */
package com.calnelor.purconfig.client.model.config;

import io.swagger.annotations.ApiModelProperty;

/**
 * Every field is a boxed type or String, so a fresh instance from the implicit no-argument
 * constructor has all fields null, and any getter may return null.
 */
public class ConfigitemBean {

    @ApiModelProperty("配置组ID")
    private Long configGroupId;

    @ApiModelProperty("配置名称")
    private String configGroupName;

    @ApiModelProperty("配置组代码(区分不同配置组)")
    private String configGroupCode;

    /**
     * Boxed, so null is a third state beside 0 and 1, and equals treats a null flag and a 0 flag
     * as different.
     */
    @ApiModelProperty("是否为默认配置(0:否,1:是)")
    private Integer defaultConfigFlag;


    /**
     * No setter or other code here checks this against the levels listed in the annotation, so any
     * Integer, including null or negative values, is stored and compared as given.
     */
    @ApiModelProperty("配置级别（0:默认集团配置；1：集团配置；2：企业配置）")
    private Integer configLevel;

    @ApiModelProperty("购方名称(集团名称/企业名称)")
    private String purchaserName;

    @ApiModelProperty("组织ID")
    private Long orgStructId;

    @ApiModelProperty("集团ID")

    private Long groupId;
    @ApiModelProperty("公司ID")
    private Long companyId;

    @ApiModelProperty("购方纳税人识别号")

    private String purchaserTaxNo;

    @ApiModelProperty("销方纳税人识别号")

    private String sellerTaxNo;

    /**
     * As with configLevel, the annotation lists the allowed values, but nothing in this class
     * enforces them.
     */
    @ApiModelProperty("公司生效范围(0:集团,1:企业)")

    private Integer configGroupRange;

    @ApiModelProperty("配置项ID")
    private Long configItemId;


    @ApiModelProperty("配置项代码(区分不同规则)")
    private String configItemCode;

    /**
     * A free-form string that takes full part in equals, hashCode and toString, so a long content
     * value makes those methods cost more and appears in full in logs.
     */
    @ApiModelProperty("配置内容")
    private String configContent;

    public Long getConfigGroupId() {
        return configGroupId;
    }

    public String getConfigGroupName() {
        return configGroupName;
    }

    public String getConfigGroupCode() {
        return configGroupCode;
    }

    public Integer getDefaultConfigFlag() {
        return defaultConfigFlag;
    }

    public Integer getConfigLevel() {
        return configLevel;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public Long getOrgStructId() {
        return orgStructId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public Integer getConfigGroupRange() {
        return configGroupRange;
    }

    public Long getConfigItemId() {
        return configItemId;
    }

    public String getConfigItemCode() {
        return configItemCode;
    }

    public String getConfigContent() {
        return configContent;
    }

    /**
     * Setters store the argument unchanged with no null or format check. Changing a field after
     * the bean is placed in a hash-based collection changes its hashCode, and the collection can
     * then no longer find it.
     */
    public void setConfigGroupId(final Long configGroupId) {
        this.configGroupId = configGroupId;
    }

    public void setConfigGroupName(final String configGroupName) {
        this.configGroupName = configGroupName;
    }

    public void setConfigGroupCode(final String configGroupCode) {
        this.configGroupCode = configGroupCode;
    }

    public void setDefaultConfigFlag(final Integer defaultConfigFlag) {
        this.defaultConfigFlag = defaultConfigFlag;
    }

    public void setConfigLevel(final Integer configLevel) {
        this.configLevel = configLevel;
    }

    public void setPurchaserName(final String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setOrgStructId(final Long orgStructId) {
        this.orgStructId = orgStructId;
    }

    public void setGroupId(final Long groupId) {
        this.groupId = groupId;
    }

    public void setCompanyId(final Long companyId) {
        this.companyId = companyId;
    }

    public void setPurchaserTaxNo(final String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public void setSellerTaxNo(final String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public void setConfigGroupRange(final Integer configGroupRange) {
        this.configGroupRange = configGroupRange;
    }

    public void setConfigItemId(final Long configItemId) {
        this.configItemId = configItemId;
    }

    public void setConfigItemCode(final String configItemCode) {
        this.configItemCode = configItemCode;
    }

    public void setConfigContent(final String configContent) {
        this.configContent = configContent;
    }

    /**
     * Two beans are equal only when all fifteen fields match, with two nulls counting as a match.
     * The numeric fields are compared first and the strings after them. The order affects only
     * which check returns false first, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigitemBean)) {
            return false;
        }
        final ConfigitemBean other = (ConfigitemBean) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality in
        // both directions. Without this check, a.equals(b) could be true while b.equals(a) is
        // false.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$configGroupId = this.getConfigGroupId();
        final Object other$configGroupId = other.getConfigGroupId();
        // Null-safe test: if this side is null, the other side must also be null; otherwise the
        // values are compared with equals. This avoids a NullPointerException on an unset field.
        if (this$configGroupId == null ? other$configGroupId != null
            : !this$configGroupId.equals(other$configGroupId)) {
            return false;
        }
        final Object this$defaultConfigFlag = this.getDefaultConfigFlag();
        final Object other$defaultConfigFlag = other.getDefaultConfigFlag();
        // Integer.equals compares numeric values, so two separately boxed flags such as 1000 and
        // 1000 still match where a reference comparison with == might not.
        if (this$defaultConfigFlag == null ? other$defaultConfigFlag != null
            : !this$defaultConfigFlag.equals(other$defaultConfigFlag)) {
            return false;
        }
        final Object this$configLevel = this.getConfigLevel();
        final Object other$configLevel = other.getConfigLevel();
        if (this$configLevel == null ? other$configLevel != null : !this$configLevel.equals(other$configLevel)) {
            return false;
        }
        final Object this$orgStructId = this.getOrgStructId();
        final Object other$orgStructId = other.getOrgStructId();
        if (this$orgStructId == null ? other$orgStructId != null : !this$orgStructId.equals(other$orgStructId)) {
            return false;
        }
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) {
            return false;
        }
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) {
            return false;
        }
        final Object this$configGroupRange = this.getConfigGroupRange();
        final Object other$configGroupRange = other.getConfigGroupRange();
        if (this$configGroupRange == null ? other$configGroupRange != null
            : !this$configGroupRange.equals(other$configGroupRange)) {
            return false;
        }
        final Object this$configItemId = this.getConfigItemId();
        final Object other$configItemId = other.getConfigItemId();
        if (this$configItemId == null ? other$configItemId != null : !this$configItemId.equals(other$configItemId)) {
            return false;
        }
        final Object this$configGroupName = this.getConfigGroupName();
        final Object other$configGroupName = other.getConfigGroupName();
        // String comparison here is exact and case-sensitive, so names or codes differing only in
        // case or trailing spaces make the beans unequal.
        if (this$configGroupName == null ? other$configGroupName != null
            : !this$configGroupName.equals(other$configGroupName)) {
            return false;
        }
        final Object this$configGroupCode = this.getConfigGroupCode();
        final Object other$configGroupCode = other.getConfigGroupCode();
        if (this$configGroupCode == null ? other$configGroupCode != null
            : !this$configGroupCode.equals(other$configGroupCode)) {
            return false;
        }
        final Object this$purchaserName = this.getPurchaserName();
        final Object other$purchaserName = other.getPurchaserName();
        if (this$purchaserName == null ? other$purchaserName != null
            : !this$purchaserName.equals(other$purchaserName)) {
            return false;
        }
        final Object this$purchaserTaxNo = this.getPurchaserTaxNo();
        final Object other$purchaserTaxNo = other.getPurchaserTaxNo();
        if (this$purchaserTaxNo == null ? other$purchaserTaxNo != null
            : !this$purchaserTaxNo.equals(other$purchaserTaxNo)) {
            return false;
        }
        final Object this$sellerTaxNo = this.getSellerTaxNo();
        final Object other$sellerTaxNo = other.getSellerTaxNo();
        if (this$sellerTaxNo == null ? other$sellerTaxNo != null
            : !this$sellerTaxNo.equals(other$sellerTaxNo)) {
            return false;
        }
        final Object this$configItemCode = this.getConfigItemCode();
        final Object other$configItemCode = other.getConfigItemCode();
        if (this$configItemCode == null ? other$configItemCode != null
            : !this$configItemCode.equals(other$configItemCode)) {
            return false;
        }
        final Object this$configContent = this.getConfigContent();
        final Object other$configContent = other.getConfigContent();
        if (this$configContent == null ? other$configContent != null
            : !this$configContent.equals(other$configContent)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for any ConfigitemBean, including a subclass instance. A subclass that adds
     * fields must override this method as well as equals to keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ConfigitemBean;
    }

    /**
     * Folds the same fields that equals compares into one int, so equal beans always produce equal
     * hashes. A null field adds the constant 43 instead of a value hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $configGroupId = this.getConfigGroupId();
        // Worked example: with configGroupId 5L, Long's hash is 5 and result becomes 1*59+5 = 64.
        // If the field is null, result becomes 1*59+43 = 102, and with defaultConfigFlag also null
        // the next step gives 102*59+43 = 6061. Later steps overflow int and wrap silently, which
        // is harmless for a hash.
        result = result * PRIME + ($configGroupId == null ? 43 : $configGroupId.hashCode());
        final Object $defaultConfigFlag = this.getDefaultConfigFlag();
        result = result * PRIME + ($defaultConfigFlag == null ? 43 : $defaultConfigFlag.hashCode());
        final Object $configLevel = this.getConfigLevel();
        result = result * PRIME + ($configLevel == null ? 43 : $configLevel.hashCode());
        final Object $orgStructId = this.getOrgStructId();
        result = result * PRIME + ($orgStructId == null ? 43 : $orgStructId.hashCode());
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $configGroupRange = this.getConfigGroupRange();
        result = result * PRIME + ($configGroupRange == null ? 43 : $configGroupRange.hashCode());
        final Object $configItemId = this.getConfigItemId();
        result = result * PRIME + ($configItemId == null ? 43 : $configItemId.hashCode());
        final Object $configGroupName = this.getConfigGroupName();
        result = result * PRIME + ($configGroupName == null ? 43 : $configGroupName.hashCode());
        final Object $configGroupCode = this.getConfigGroupCode();
        result = result * PRIME + ($configGroupCode == null ? 43 : $configGroupCode.hashCode());
        final Object $purchaserName = this.getPurchaserName();
        result = result * PRIME + ($purchaserName == null ? 43 : $purchaserName.hashCode());
        final Object $purchaserTaxNo = this.getPurchaserTaxNo();
        result = result * PRIME + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
        final Object $sellerTaxNo = this.getSellerTaxNo();
        result = result * PRIME + ($sellerTaxNo == null ? 43 : $sellerTaxNo.hashCode());
        final Object $configItemCode = this.getConfigItemCode();
        result = result * PRIME + ($configItemCode == null ? 43 : $configItemCode.hashCode());
        final Object $configContent = this.getConfigContent();
        result = result * PRIME + ($configContent == null ? 43 : $configContent.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order and prints null for unset values. Tax numbers and the
     * full configContent therefore appear wherever the bean is logged.
     */
    @Override
    public String toString() {
        return "ConfigitemBean(configGroupId=" + this.getConfigGroupId() + ", configGroupName="
            + this.getConfigGroupName() + ", configGroupCode=" + this.getConfigGroupCode()
            + ", defaultConfigFlag=" + this.getDefaultConfigFlag() + ", configLevel=" + this.getConfigLevel()
            + ", purchaserName=" + this.getPurchaserName() + ", orgStructId=" + this.getOrgStructId() + ", groupId="
            + this.getGroupId() + ", companyId=" + this.getCompanyId() + ", purchaserTaxNo=" + this.getPurchaserTaxNo()
            + ", sellerTaxNo=" + this.getSellerTaxNo() + ", configGroupRange=" + this.getConfigGroupRange()
            + ", configItemId=" + this.getConfigItemId() + ", configItemCode=" + this.getConfigItemCode()
            + ", configContent=" + this.getConfigContent() + ")";
    }

}
