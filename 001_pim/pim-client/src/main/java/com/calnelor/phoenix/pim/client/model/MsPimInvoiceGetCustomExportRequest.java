/*
 * Asks for the custom export fields set for a page, group and user.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetCustomExportRequest {
    private Long groupId;
    private Long userId;
    private Long pageId;
}
