/*
 * Describes one group-level field configuration. It shares columnCamelName, componentType,
 * searchType, groupCode and the view, search, export, edit, enable, delete and ext flags with
 * MsFieldConfigCommon. It adds extName, isSearchNull, isCover, tenantId and commonIdFk, and
 * records creator and updater ids and names with times kept as strings.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFieldConfigGroup {
    private Long id;
    private String extName;
    private String searchType;
    private Integer isView;
    private Integer isSearch;
    private Integer isExport;
    private Integer isEdit;
    private Integer isSearchNull;
    private Long updateId;
    private String updateName;
    private String updateTime;
    private Long tenantId;
    private Long commonIdFk;
    private String columnCamelName;
    private Integer componentType;
    private String groupCode;
    private Integer isEnable;
    private Integer isDelete;
    private Integer isCover;
    private Long createId;
    private String createName;
    private String createTime;
    private Integer isExt;
}
