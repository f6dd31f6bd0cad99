/*
 * Attaches one image URL to an invoice, with the image's source and the uploader.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceUploadAttachImagesRequest {
    private Long invoiceId;
    private String imageUrl;
    private Integer imageFrom;
    private Long uploadUserId;
}
