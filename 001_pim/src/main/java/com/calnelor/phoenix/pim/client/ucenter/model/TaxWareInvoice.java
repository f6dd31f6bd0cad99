/*
 * Holds the header of one tax-ware invoice, with Lombok @Data generating getters, setters, equals,
 * hashCode and toString. Every field is a String, amounts and dates included, so callers parse
 * them themselves.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * Main part of a tax-ware invoice (all elements).
 */
@Data
public class TaxWareInvoice {
    private String invoiceType;
    private String invoiceCode;
    private String invoiceNo;
    private String paperDrewDate;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String purchaserName;
    private String purchaserTaxNo;
    private String purchaserAddrTel;
    private String purchaserBankInfo;
    private String sellerName;
    private String sellerTaxNo;
    private String sellerAddrTel;
    private String sellerBankInfo;
    private String machineCode;
    private String checkCode;
    private String cipherText;
    private String cashierName;
    private String checkerName;
    private String invoicerName;
    private String remark;
    private String specialType;
    private String isSaleList;
    /**
     * The only field typed Object, so whatever value is set is kept as is; callers must check its
     * type before using it.
     */
    private Object status;
}
