/*
 * Holds one field_config_custom_view row as a mutable bean. customViewKey, customViewName and the
 * audit names are trimmed on set, with null passed through. Ids, sequence, isFixed and the Date
 * fields are stored as given. FieldConfigCustomViewExample selects these rows by page_id,
 * tenant_id and user_id.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of field_config_custom_view (自定义展示字段). The id comes from BaseEntity.
 */
public class FieldConfigCustomViewEntity extends BaseEntity {
    private Integer pageId;

    private Long tenantId;

    private Long fieldGroupIdFk;

    private Long userId;

    /**
     * Boxed Short: unboxing null throws NullPointerException, and a set value lies within -32768
     * to 32767.
     */
    private Short sequence;

    /**
     * Boxed Integer flag stored without a range step, so null stays distinct from every number.
     */
    private Integer isFixed;

    /**
     * Trimmed by its setter, so " amount " is kept as "amount"; inner spaces stay.
     */
    private String customViewKey;

    private String customViewName;

    private Long createId;

    private String createName;

    /**
     * Keeps the caller's Date reference, so mutating that Date afterwards changes this field too.
     */
    private Date createTime;

    private Long updateId;

    private String updateName;

    private Date updateTime;

    public Integer getPageId() {
        return pageId;
    }

    /**
     * Integer here, while tenantId and userId are Long; FieldConfigCustomViewExample takes the
     * matching type for each.
     */
    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getFieldGroupIdFk() {
        return fieldGroupIdFk;
    }

    public void setFieldGroupIdFk(Long fieldGroupIdFk) {
        this.fieldGroupIdFk = fieldGroupIdFk;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Short getSequence() {
        return sequence;
    }

    public void setSequence(Short sequence) {
        this.sequence = sequence;
    }

    public Integer getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(Integer isFixed) {
        this.isFixed = isFixed;
    }

    public String getCustomViewKey() {
        return customViewKey;
    }

    public void setCustomViewKey(String customViewKey) {
        // Strips leading and trailing whitespace only; a null argument is stored as null instead
        // of reaching trim.
        this.customViewKey = customViewKey == null ? null : customViewKey.trim();
    }

    public String getCustomViewName() {
        return customViewName;
    }

    public void setCustomViewName(String customViewName) {
        this.customViewName = customViewName == null ? null : customViewName.trim();
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(Long updateId) {
        this.updateId = updateId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName == null ? null : updateName.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
