/*
 * Holds one invoice line: goods, spec, quantity and prices, tax, toll dates and vehicle data. Its
 * invoice is named by invoiceId, code and number, and Lombok writes the accessors, equals and
 * hashCode.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_item.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceItemEntity extends BaseEntity {
    private BigDecimal amountWithTax;
    private BigDecimal amountWithoutTax;
    private String cargoCode;
    private String cargoName;
    private Long complianceBatchId;
    private Integer complianceStatus;
    private Date createTime;
    private String goodsTaxNo;
    private String invoiceCode;
    private Long invoiceId;
    private String invoiceNo;
    private String itemSpec;
    private String plateNumber;
    private BigDecimal quantity;
    private String quantityUnit;
    private BigDecimal taxAmount;
    /**
     * taxRate is text here, while the amounts beside it are BigDecimal, so it needs parsing before
     * arithmetic.
     */
    private String taxRate;
    private String tollEndDate;
    private String tollStartDate;
    private BigDecimal unitPrice;
    private Date updateTime;
    private String vehicleType;
}
