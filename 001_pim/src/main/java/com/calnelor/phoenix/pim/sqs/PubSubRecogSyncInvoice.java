package com.calnelor.phoenix.pim.sqs;

import java.util.List;
import lombok.Data;

/**
 * Recognition result message (topic phoenix.discern.data).
 */
@Data
public class PubSubRecogSyncInvoice {
    private DiscernData discernData;

    @Data
    public static class DiscernData {
        private DiscernInvoiceMain invoiceMain;
        private List<DiscernInvoiceItem> invoiceDetails;
        private List<TicketAttachment> ticketAttachment;
    }

    @Data
    public static class DiscernInvoiceMain {
        private String amountWithTax;
        private String amountWithoutTax;
        private String billCode;
        private String cashierName;
        private String checkCode;
        private String checkRemark;
        private String checkerName;
        private String cipherText;
        private String engineNo;
        private String invoiceCode;
        private String invoiceNo;
        private String invoiceType;
        private String invoicerName;
        private String machineCode;
        private String maxCapacity;
        private String orgId;
        private String paperDrewDate;
        private String productionArea;
        private String purchaserAddrTel;
        private String purchaserAddress;
        private String purchaserBankAccount;
        private String purchaserBankInfo;
        private String purchaserBankName;
        private String purchaserName;
        private String purchaserTaxNo;
        private String purchaserTel;
        private String remark;
        private String sellerAddrTel;
        private String sellerAddress;
        private String sellerBankAccount;
        private String sellerBankInfo;
        private String sellerBankName;
        private String sellerName;
        private String sellerTaxNo;
        private String sellerTel;
        private String specialInvoiceFlag;
        private String taxAmount;
        private String taxPaidProof;
        private String taxRate;
        private String tenantId;
        private String tonnage;
        private String vehicleBrand;
        private String vehicleType;
        private int checkStatus;
    }

    @Data
    public static class DiscernInvoiceItem {
        private String amountWithTax;
        private String amountWithoutTax;
        private String cargoName;
        private String currentDateEnd;
        private String currentDateStart;
        private String itemSpec;
        private String licensePlateNum;
        private String quantity;
        private String quantityUnit;
        private String taxAmount;
        private String taxRate;
        private String unitPrice;
    }

    @Data
    public static class TicketAttachment {
        private String imageId;
        private String imageUrl;
    }
}
