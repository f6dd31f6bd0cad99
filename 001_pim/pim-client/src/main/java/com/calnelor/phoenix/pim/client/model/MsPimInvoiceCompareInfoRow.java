/*
 * Holds one set of invoice face data tagged with compareFrom: codes, date, parties, amounts,
 * machine code, check code and cipher text. The compare-info query returns a list of these rows,
 * and a single row is sent as recogInfo when the data-ok flag is changed.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCompareInfoRow {
    private Integer compareFrom;
    private Integer status;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserTaxNo;
    private String purchaserName;
    private String sellerTaxNo;
    private String sellerName;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String machineCode;
    private String checkCode;
    private String cipherText;
}
