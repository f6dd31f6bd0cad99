/*
 * Lombok bean for a field setting that carries a tenantId and a commonIdFk link, Integer flags
 * like those of FieldConfigCommon plus isCover, an extName, and audit fields whose times are
 * strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class FieldConfigGroup {
    private Long id;
    private String extName;
    private String searchType;
    private Integer isView;
    private Integer isSearch;
    private Integer isExport;
    private Integer isEdit;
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
