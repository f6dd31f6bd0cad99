/*
 * Carries ext1 and ext2 values for several invoices at once, one entry per invoice, within the
 * given organisations and for the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceModifyExtRequest {
    private List<MsPimInvoiceModifyExtRequestInvoices> invoices;
    private List<Long> orgIds;
    private Long modifyUserId;
    private String modifyUserName;
}
