/*
 * Holds the header of a seller-side invoice message. Its amounts stay as text, while its ids,
 * flags and status are numeric wrappers that can be null.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * Main part of a seller-side invoice message.
 */
@Data
public class MsPimInvoiceSyncSellerInvoiceMain {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserName;
    private String sellerName;
    private String originInvoiceCode;
    private String originInvoiceNo;
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private Long purchaserGroupId;
    private Long purchaserId;
    /**
     * amountWithoutTax, taxAmount and amountWithTax are strings, so they must be parsed before
     * use.
     */
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private Integer status;
    private Integer redFlag;
    private String redNotificationNo;
    private Integer saleListFileFlag;
    private Long salesbillId;
    private String salesbillNo;
    private String pdfPath;
    private String scanImageUrl;
}
