/*
 * Holds one field_config_custom_filter row as a mutable bean. The setters trim the three
 * customFilter strings and the audit names, with null passed through. pageId, tenantId,
 * fieldGroupIdFk, userId, sequence and the audit ids and times are stored as given.
 * FieldConfigCustomFilterExample selects these rows by page_id, tenant_id and user_id.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of field_config_custom_filter (自定义筛选字段). The id comes from BaseEntity.
 */
public class FieldConfigCustomFilterEntity extends BaseEntity {
    private Integer pageId;

    private Long tenantId;

    private Long fieldGroupIdFk;

    private Long userId;

    /**
     * Boxed Short: unboxing a null value throws NullPointerException, and any set value lies
     * within -32768 to 32767.
     */
    private Short sequence;

    /**
     * Key, name and value are each trimmed on set; " status " is stored as "status", and inner
     * whitespace is kept.
     */
    private String customFilterKey;

    private String customFilterName;

    private String customFilterValue;

    private Long createId;

    private String createName;

    /**
     * The setter keeps the caller's Date reference, so mutating that Date later also changes this
     * field.
     */
    private Date createTime;

    private Long updateId;

    private String updateName;

    private Date updateTime;

    public Integer getPageId() {
        return pageId;
    }

    public void setPageId(Integer pageId) {
        // Stored as given; Integer here, unlike the Long tenantId and userId, matching the Integer
        // that andPageIdEqualTo takes.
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

    public String getCustomFilterKey() {
        return customFilterKey;
    }

    public void setCustomFilterKey(String customFilterKey) {
        // Trims leading and trailing whitespace only; null stays null rather than reaching trim.
        this.customFilterKey = customFilterKey == null ? null : customFilterKey.trim();
    }

    public String getCustomFilterName() {
        return customFilterName;
    }

    public void setCustomFilterName(String customFilterName) {
        this.customFilterName = customFilterName == null ? null : customFilterName.trim();
    }

    public String getCustomFilterValue() {
        return customFilterValue;
    }

    public void setCustomFilterValue(String customFilterValue) {
        this.customFilterValue = customFilterValue == null ? null : customFilterValue.trim();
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
