/*
 * Invoice header sent with a seller direct sync message. It holds ids, amounts as strings,
 * business and invoice numbers, parties, the origin invoice code and number, document URLs,
 * red-invoice fields and a sales-list flag. Its fields match the seller extract header one for
 * one, so PimBeanUtil.copyProperties carries every field between the two.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncSellerDirectMain {
    private Long id;
    private String amountWithTax;
    private String amountWithoutTax;
    private String taxAmount;
    private Long bussinessId;
    private String bussinessNo;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserTaxNo;
    private String purchaserName;
    private String sellerTaxNo;
    private String sellerName;
    private String originInvoiceCode;
    private String originInvoiceNo;
    private String pdfUrl;
    private Long purchaserCompanyId;
    private String recogInvoiceImageUrl;
    private String redNotificationNo;
    private String redRemark;
    private Integer redStatus;
    private Long redUserId;
    private String redUserName;
    private Integer saleListFlag;
    private Long sellerInvoiceId;
    private Integer status;
}
