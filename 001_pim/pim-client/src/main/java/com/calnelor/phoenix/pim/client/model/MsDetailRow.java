/*
 * One invoice line item from getDetailList. itemId identifies the line and invoiceId its invoice,
 * and the invoice header and status fields sit beside the line fields on every row.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsDetailRow {
    private Long itemId;
    private Long invoiceId;
    private String invoiceType;
    private String invoiceCode;
    private String invoiceNo;
    private String paperDrewDate;
    private String purchaserName;
    private String purchaserTaxNo;
    private String sellerName;
    private String sellerTaxNo;
    private Integer authStatus;
    private Integer chargeUpStatus;
    private String cargoCode;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    /**
     * Price, quantity, amounts and tax rate are all Strings, so each value keeps its exact text
     * and any arithmetic is left to the reader.
     */
    private String unitPrice;
    private String quantity;
    private String amountWithTax;
    private String amountWithoutTax;
    private String taxRate;
    private String taxAmount;
    private String plateNumber;
    private String vehicleType;
    private String tollStartDate;
    private String tollEndDate;
    private String goodsTaxNo;
}
