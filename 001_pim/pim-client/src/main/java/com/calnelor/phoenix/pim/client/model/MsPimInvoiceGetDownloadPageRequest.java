/*
 * Asks for one page of the download tasks of a group and user with the given process status.
 * pageIndex and pageRowCount choose the page.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetDownloadPageRequest {
    private Long downloadGroupId;
    private Long downloadUserId;
    private Integer processStatus;
    private Integer pageIndex;
    private Integer pageRowCount;
}
