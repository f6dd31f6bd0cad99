// Stand-in for the maker's verify service client SDK (not available): the verify result of an invoice.
package com.calnelor.phoenix.verify.client.model;

import lombok.Data;

@Data
public class MsInvoiceVerifyStatus {
    private Long invoiceId;
    private Integer verifyStatus;
    private String verifyRemark;
}
