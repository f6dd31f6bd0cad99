/*
 * Holds one line of a customs row, carrying customsId. Quantity, unit price and total are
 * BigDecimal, and Lombok writes the accessors, equals and hashCode.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_customs_item.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceCustomsItemEntity extends BaseEntity {
    private String cargoName;
    private String cargoNo;
    private Date createTime;
    private String currency;
    private Long customsId;
    private String destination;
    private String itemNo;
    private String itemSpec;
    /**
     * No code here ties totalAmount to quantity times unitPrice; each is set on its own.
     */
    private BigDecimal quantity;
    private String quantityUnit;
    private String shallBe;
    private BigDecimal totalAmount;
    private BigDecimal unitPrice;
}
