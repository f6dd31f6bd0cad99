/*
 * Identifies a custom export setting by page id and group id so that a user can delete it.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceDeleteCustomExportRequest {
    private Long pageId;
    private Long deleteGroupId;
    private Long deleteUserId;
}
