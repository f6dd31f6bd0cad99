/*
 * Row shape returned by FieldConfigGroupDaoExt.selectFieldConfigGroup: the tenant's own field
 * config columns plus isExt, taken from the common field that commonIdFk points to. The is* flags
 * are Integers, and the create and update columns record who wrote the row and when.
 */
package com.calnelor.purconfig.bean.dto;

import java.util.Date;

import lombok.Data;

/**
 * 租户字段配置行及其通用字段的 isExt（FieldConfigGroupDaoExt.selectFieldConfigGroup 的结果）
 */
@Data
public class FieldConfigGroupDTO {

    private Long id;

    private Long tenantId;

    private Long commonIdFk;

    private String extName;

    private String columnCamelName;

    private Integer componentType;

    private String searchType;

    private String groupCode;

    private Integer isView;

    private Integer isSearch;

    private Integer isExport;

    private Integer isEdit;

    private Integer isEnable;

    private Integer isDelete;

    private Integer isCover;

    private Integer isSearchNull;

    private Integer isExt;

    private Long createId;

    private String createName;

    private Date createTime;

    private Long updateId;

    private String updateName;

    private Date updateTime;
}
