/*
 * Pairs one invoice id with the ext1 and ext2 values to set on it.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceModifyExtRequestInvoices {
    private Long invoiceId;
    private String ext1;
    private String ext2;
}
