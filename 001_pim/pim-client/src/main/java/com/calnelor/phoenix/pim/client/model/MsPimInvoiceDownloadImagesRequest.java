/*
 * Requests a download of the images of the listed invoices and records the download group and
 * user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceDownloadImagesRequest {
    private List<Long> invoiceIds;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
}
