// Stand-in for the maker's match (salesbill matching) service client SDK (not available): an invoice change passed on to matching.
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsTransform {
    private Long invoiceId;
    private String status;
    private String originStatus;
    private String amountWithTax;
    private String amountWithoutTax;
    private String taxAmount;
    private String originAmountWithTax;
    private String originAmountWithoutTax;
    private String originTaxAmount;
}
