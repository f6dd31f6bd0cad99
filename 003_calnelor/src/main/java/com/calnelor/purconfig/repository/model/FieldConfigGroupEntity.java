/*
 * Holds one field_config_group row as a mutable bean. extName, columnCamelName, searchType,
 * groupCode and the audit names are trimmed on set, with null passed through. tenantId,
 * commonIdFk, componentType, the Integer flags and the Date fields are stored as given. It shares
 * many columns with FieldConfigCommonEntity but lacks tableName, columnName, columnNameCn and
 * isExt, and adds tenantId, commonIdFk, extName, isCover and isSearchNull. FieldConfigGroupExample
 * filters on column_camel_name, common_id_fk, is_delete, is_enable and tenant_id.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of field_config_group (字段分组). The id comes from BaseEntity.
 */
public class FieldConfigGroupEntity extends BaseEntity {
    private Long tenantId;

    /**
     * Compared by andCommonIdFkEqualTo; boxed, so an unset value reads as null.
     */
    private Long commonIdFk;

    private String extName;

    /**
     * Matched by andColumnCamelNameIn; the setter trims, so " userName " is stored as "userName".
     */
    private String columnCamelName;

    /**
     * Boxed Short: unboxing null throws NullPointerException, and a set value lies within -32768
     * to 32767.
     */
    private Short componentType;

    private String searchType;

    private String groupCode;

    /**
     * The Integer flags from here to isSearchNull are stored without a range step, so null stays
     * distinct from every number; is_enable and is_delete are the ones FieldConfigGroupExample
     * compares.
     */
    private Integer isView;

    private Integer isSearch;

    private Integer isExport;

    private Integer isEdit;

    private Integer isEnable;

    private Integer isDelete;

    private Integer isCover;

    private Integer isSearchNull;

    private Long createId;

    private String createName;

    /**
     * Keeps the caller's Date reference, so mutating that Date afterwards changes this field too.
     */
    private Date createTime;

    private Long updateId;

    private String updateName;

    private Date updateTime;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCommonIdFk() {
        return commonIdFk;
    }

    public void setCommonIdFk(Long commonIdFk) {
        this.commonIdFk = commonIdFk;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        // Trims leading and trailing whitespace only: " remark " becomes "remark"; null is stored
        // as null instead of reaching trim.
        this.extName = extName == null ? null : extName.trim();
    }

    public String getColumnCamelName() {
        return columnCamelName;
    }

    public void setColumnCamelName(String columnCamelName) {
        this.columnCamelName = columnCamelName == null ? null : columnCamelName.trim();
    }

    public Short getComponentType() {
        return componentType;
    }

    public void setComponentType(Short componentType) {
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

    public Integer getIsCover() {
        return isCover;
    }

    public void setIsCover(Integer isCover) {
        this.isCover = isCover;
    }

    public Integer getIsSearchNull() {
        return isSearchNull;
    }

    public void setIsSearchNull(Integer isSearchNull) {
        this.isSearchNull = isSearchNull;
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
