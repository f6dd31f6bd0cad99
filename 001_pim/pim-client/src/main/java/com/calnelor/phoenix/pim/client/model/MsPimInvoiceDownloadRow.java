/*
 * Holds one download task: file name, suffix and URL, the owning group and user, an Integer
 * process status with a remark, and the process and creation times as Long values.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceDownloadRow {
    private Long id;
    private Integer downloadType;
    private String downloadFileName;
    private String downloadSuffix;
    private String downloadUrl;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
    private Integer processStatus;
    private String processRemark;
    private Long processTime;
    private Long createTime;
}
