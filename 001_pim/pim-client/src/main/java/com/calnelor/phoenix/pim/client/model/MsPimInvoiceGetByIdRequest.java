/*
 * Looks up one invoice by id, limited to the given organisation ids.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetByIdRequest {
    private Long invoiceId;
    private List<Long> orgIds;
}
