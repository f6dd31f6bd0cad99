/*
 * One detail line of a synced invoice, shared by the auth, recognize, verify and seller sync
 * requests. Quantities, prices, amounts and rates are strings. Vehicle and toll fields sit beside
 * the goods fields on the same line.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncDetail {
    private String cargoCode;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    private String quantity;
    private String unitPrice;
    private String amountWithoutTax;
    private String taxRate;
    private String taxAmount;
    private String amountWithTax;
    private String goodsTaxNo;
    private String goodsErpNo;
    private Integer taxRateType;
    private String taxPreFlag;
    private String taxPreContent;
    private String plateNumber;
    private String vehicleType;
    private String tollStartDate;
    private String tollEndDate;
}
