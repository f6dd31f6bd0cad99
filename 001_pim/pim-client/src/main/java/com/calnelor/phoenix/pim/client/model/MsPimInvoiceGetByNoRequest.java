/*
 * Looks up one invoice by its code and number within the given organisations.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetByNoRequest {
    private String invoiceCode;
    private String invoiceNo;
    private List<Long> orgIds;
}
