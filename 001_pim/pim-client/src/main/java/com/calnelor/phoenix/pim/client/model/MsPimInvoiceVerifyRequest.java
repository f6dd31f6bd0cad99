/*
 * Asks to verify several invoices within given organizations, naming the verifying user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceVerifyRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Long veriUserId;
    private String veriUserName;
}
