/*
 * Holds one field_config_common row as a mutable bean that carries column values between the table
 * and Java code. Each String setter trims its argument and keeps null as null. The Short, Integer,
 * Long and Date setters store the argument as given, null included. Getters return the stored
 * field unchanged, so a value reads back exactly as the setter left it. FieldConfigCommonExample
 * filters this table on column_name, column_camel_name, is_ext, is_enable and is_delete.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of field_config_common (通用字段). The id comes from BaseEntity.
 */
public class FieldConfigCommonEntity extends BaseEntity {
    private String tableName;

    private String columnName;

    /**
     * Matched by andColumnCamelNameIn; the setter trims, so " userName " is stored as "userName".
     */
    private String columnCamelName;

    private String columnNameCn;

    /**
     * Boxed Short, so null is possible and unboxing a null read throws NullPointerException; a set
     * value lies within -32768 to 32767.
     */
    private Short componentType;

    private String searchType;

    private String groupCode;

    /**
     * The Integer flags from here to isDelete are boxed, so null stays distinct from every number;
     * is_ext, is_enable and is_delete are the ones FieldConfigCommonExample compares with
     * equality.
     */
    private Integer isExt;

    private Integer isView;

    private Integer isSearch;

    private Integer isExport;

    private Integer isEdit;

    private Integer isEnable;

    private Integer isDelete;

    private Long createId;

    private String createName;

    /**
     * The setter keeps the caller's Date reference, so changing that Date afterwards also changes
     * this field.
     */
    private Date createTime;

    private Long updateId;

    private String updateName;

    private Date updateTime;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        // Trims before storing: " t_order " becomes "t_order", and null passes through as null
        // instead of reaching trim.
        this.tableName = tableName == null ? null : tableName.trim();
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName == null ? null : columnName.trim();
    }

    public String getColumnCamelName() {
        return columnCamelName;
    }

    public void setColumnCamelName(String columnCamelName) {
        this.columnCamelName = columnCamelName == null ? null : columnCamelName.trim();
    }

    public String getColumnNameCn() {
        return columnNameCn;
    }

    public void setColumnNameCn(String columnNameCn) {
        this.columnNameCn = columnNameCn == null ? null : columnNameCn.trim();
    }

    public Short getComponentType() {
        return componentType;
    }

    public void setComponentType(Short componentType) {
        // Any Short is stored as given, null included, with no trimming or range step.
        this.componentType = componentType;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType == null ? null : searchType.trim();
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode == null ? null : groupCode.trim();
    }

    public Integer getIsExt() {
        return isExt;
    }

    public void setIsExt(Integer isExt) {
        this.isExt = isExt;
    }

    public Integer getIsView() {
        return isView;
    }

    public void setIsView(Integer isView) {
        this.isView = isView;
    }

    public Integer getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(Integer isSearch) {
        this.isSearch = isSearch;
    }

    public Integer getIsExport() {
        return isExport;
    }

    public void setIsExport(Integer isExport) {
        this.isExport = isExport;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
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
