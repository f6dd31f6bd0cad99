/*
 * Invoice header sent with a recognize sync message. It starts with the identifying, party and
 * amount fields common to the other sync headers. It then adds the full face of the invoice:
 * addresses, phones and bank details of both parties, check and cipher codes, staff names, vehicle
 * data, and a verify status and remark.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncRecognizeMain {
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private Long purchaserGroupId;
    private Long purchaserOrgId;
    private String purchaserTaxNo;
    private String purchaserName;
    private String sellerTaxNo;
    private String sellerName;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String taxRate;
    private String bussinessNo;
    private String cashierName;
    private String checkCode;
    private String checkerName;
    private String cipherText;
    private String engineNo;
    private String invoicerName;
    private String machineCode;
    /**
     * Capacity and tonnage are text like every amount here, so they are not checked as numbers at
     * this point.
     */
    private String maxCapacity;
    private String productionArea;
    private String purchaserAddrTel;
    private String purchaserAddress;
    private String purchaserBankAccount;
    private String purchaserBankName;
    /**
     * Held beside the separate bank name and account fields, so both the combined and the split
     * forms can arrive in one message.
     */
    private String purchaserBankNameAccount;
    private String purchaserTel;
    private String remark;
    private String sellerAddrTel;
    private String sellerAddress;
    private String sellerBankAccount;
    private String sellerBankName;
    /**
     * The seller side mirrors the purchaser side's combined and split bank fields.
     */
    private String sellerBankNameAccount;
    private String sellerTel;
    private String specialInvoiceFlag;
    private String taxPaidProof;
    private String tonnage;
    private String vehicleBrand;
    private String vehicleType;
    private String veriRemark;
    private Integer veriStatus;
}
