/*
 * Describes one image attached to an invoice: its ids, its URL, and Integer source and status
 * codes.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceAttachImageRow {
    private Long id;
    private Long invoiceId;
    private Long imageId;
    private String imageUrl;
    private Integer imageFrom;
    private Integer imageStatus;
}
