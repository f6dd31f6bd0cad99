/*
 * Asks for one page of invoices within the given organisations, filtered by payment status and
 * payment date.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetPaymentListRequest {
    private List<Long> orgIds;
    private Integer paymentStatus;
    private String paymentDate;
    private Integer pageIndex;
    private Integer pageRowCount;
}
