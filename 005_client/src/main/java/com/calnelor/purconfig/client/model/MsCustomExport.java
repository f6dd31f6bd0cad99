/*
 * One field of an export template series: page, series name and number, tenant, user, field group,
 * order, a user-field flag, the field and its value, and creator and updater with their times as
 * text.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsCustomExport {
    private Long id;
    private Integer pageId;
    private String seriesName;
    private Long seriesNo;
    private Long tenantId;
    private Long fieldGroupIdFk;
    private Long userId;
    private Integer sequence;
    private Integer isUserField;
    private String customExportField;
    private String customExportValue;
    private String createName;
    private String createTime;
    private Long createId;
    private String updateName;
    private String updateTime;
    private Long updateId;
}
