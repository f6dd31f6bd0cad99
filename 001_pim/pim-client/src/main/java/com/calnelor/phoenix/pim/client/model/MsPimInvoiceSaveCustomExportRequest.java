/*
 * Saves a chosen list of export fields for one page, tagged with the group and the user who saved
 * it.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSaveCustomExportRequest {
    private Long pageId;
    private List<MsPimInvoiceCustomExportField> fields;
    private Long saveGroupId;
    private String saveGroupName;
    private Long saveUserId;
    private String saveUserName;
}
