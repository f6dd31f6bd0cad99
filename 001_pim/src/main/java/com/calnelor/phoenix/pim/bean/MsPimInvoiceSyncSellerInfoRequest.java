package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSalesbill;

import java.util.List;
import lombok.Data;

/**
 * Invoice message of the seller side (direct, extract, manual queues) before it is converted to
 * the pim sync request of its origin.
 */
@Data
public class MsPimInvoiceSyncSellerInfoRequest {
    private Long msgId;
    private Integer reqFrom;
    private MsPimInvoiceSyncSellerInvoiceMain invoiceMain;
    private List<InvoiceDetail> invoiceDetails;
    private List<MsPimInvoiceSyncSalesbill> salesBills;

    /**
     * An item line; taxRate is a fraction ("0.13"), zeroTax the zero-rate kind.
     */
    @Data
    public static class InvoiceDetail {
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
        private String taxPre;
        private String taxPreCon;
        private String zeroTax;
    }
}
