package com.calnelor.phoenix.pim.sqs;

import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

/**
 * Invoice message of the purchaser assistant (topic imageTicketSync).
 */
@Data
public class PubSubPurchaserAssistInvoice {
    private PurchaserAssistInvoice invoice;
    private List<PurchaserAssistInvoiceDetail> details;

    @Data
    public static class PurchaserAssistInvoice {
        private Integer specialInvoiceFlag;
        private BigDecimal amountWithTax;
        private BigDecimal amountWithoutTax;
        private BigDecimal taxAmount;
        private String taxRate;
        private Integer veriStatus;
        private Integer redFlag;
        private Object status;
        private String cashierName;
        private String checkCode;
        private String checkerName;
        private String cipherText;
        private String imgUrl;
        private String invoiceCode;
        private String invoiceNo;
        private String invoiceType;
        private String invoicerName;
        private String machineCode;
        private String paperDrewDate;
        private String purchaserAddrTel;
        private String purchaserAddress;
        private String purchaserBankAccount;
        private String purchaserBankName;
        private String purchaserBankNameAccount;
        private String purchaserName;
        private String purchaserTaxNo;
        private String purchaserTel;
        private String redNotificationNo;
        private String remark;
        private String sellerAddrTel;
        private String sellerAddress;
        private String sellerBankAccount;
        private String sellerBankName;
        private String sellerBankNameAccount;
        private String sellerName;
        private String sellerTaxNo;
        private String sellerTel;
        private String sheetIndex;
    }

    @Data
    public static class PurchaserAssistInvoiceDetail {
        private String cargoName;
        private String itemSpec;
        private String quantityUnit;
        private BigDecimal quantity;
        private BigDecimal unitPrice;
        private BigDecimal amountWithoutTax;
        private BigDecimal taxRate;
        private BigDecimal taxAmount;
        private BigDecimal amountWithTax;
    }
}
