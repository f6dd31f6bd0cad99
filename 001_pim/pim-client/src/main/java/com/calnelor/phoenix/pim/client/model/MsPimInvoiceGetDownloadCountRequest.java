/*
 * Counts the download tasks of a group and user that have the given process status.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetDownloadCountRequest {
    private Long downloadGroupId;
    private Long downloadUserId;
    private Integer processStatus;
}
