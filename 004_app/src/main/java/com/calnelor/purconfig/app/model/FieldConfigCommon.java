/*
 * Lombok bean describing one column of a table, with its display name forms, component and search
 * types, a group code, a set of Integer on/off flags and creator and updater audit fields whose
 * times are kept as strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class FieldConfigCommon {
    private Long id;
    private String tableName;
    private String columnName;
    private String columnCamelName;
    private String columnNameCn;
    private Integer componentType;
    private String searchType;
    private String groupCode;
    private Integer isExt;
    private Integer isView;
    private Integer isSearch;
    private Integer isExport;
    private Integer isEdit;
    private Integer isEnable;
    private Integer isDelete;
    private String createName;
    private String createTime;
    private Long createId;
    private String updateName;
    private String updateTime;
    private Long updateId;
}
