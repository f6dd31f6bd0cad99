/*
 * Flattens one invoice item together with the header fields of its invoice, so an item-level list
 * needs no second lookup.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;
import lombok.Data;

/**
 * An invoice item joined with its invoice (item-level detail list).
 */
@Data
public class PimDetailInvoiceBean {
    /**
     * itemId is unique per row, while invoiceId repeats on every item of the same invoice.
     */
    private Long itemId;
    private Long invoiceId;
    private String invoiceType;
    private String invoiceCode;
    private String invoiceNo;
    private String paperDrewDate;
    private String purchaserName;
    private String purchaserTaxNo;
    private String sellerName;
    private String sellerTaxNo;
    private Integer authStatus;
    private Integer chargeUpStatus;
    private String cargoCode;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    private BigDecimal unitPrice;
    private BigDecimal quantity;
    private BigDecimal amountWithTax;
    private BigDecimal amountWithoutTax;
    /**
     * taxRate is kept as text, while the amounts and the quantity are BigDecimal.
     */
    private String taxRate;
    private BigDecimal taxAmount;
    private String plateNumber;
    private String vehicleType;
    private String tollStartDate;
    private String tollEndDate;
    private String goodsTaxNo;
}
