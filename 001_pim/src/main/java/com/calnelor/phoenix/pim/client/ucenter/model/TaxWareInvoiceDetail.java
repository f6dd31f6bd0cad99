/*
 * Holds one line item of a tax-ware invoice, with Lombok @Data generating its accessors; quantity,
 * unit price, tax rate and amounts are all kept as strings.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * Item of a tax-ware invoice (all elements).
 */
@Data
public class TaxWareInvoiceDetail {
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
}
