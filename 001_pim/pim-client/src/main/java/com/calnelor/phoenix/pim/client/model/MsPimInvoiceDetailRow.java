/*
 * Holds one line item of an invoice, linked by invoiceId and repeating the invoice code and
 * number. It carries goods, quantity, price, tax rate and amounts, all as strings, plus vehicle
 * and toll-period fields and an Integer compliance status.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceDetailRow {
    private Long id;
    private Long invoiceId;
    private String invoiceCode;
    private String invoiceNo;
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
    private String plateNumber;
    private String vehicleType;
    private String tollStartDate;
    private String tollEndDate;
    private Integer complianceStatus;
}
