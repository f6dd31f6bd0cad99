/*
 * Looks up invoices by a list of invoice numbers within the given organisations and group.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetByNosRequest {
    private List<String> invoiceNos;
    private List<Long> orgIds;
    private Long groupId;
}
