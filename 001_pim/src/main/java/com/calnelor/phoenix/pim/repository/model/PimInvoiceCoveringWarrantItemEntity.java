/*
 * Maps one row of the warrant item table to fields. Lombok @Data writes the accessors, and equals
 * and hashCode also take in the BaseEntity fields.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_covering_warrant_item.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceCoveringWarrantItemEntity extends BaseEntity {
    private String cargoName;
    private Long coveringId;
    private Date createTime;
    private String currency;
    private BigDecimal dutiableValue;
    /**
     * Held as text, so it needs parsing before arithmetic with the BigDecimal amounts.
     */
    private String exchangeRate;
    private String goodsNo;
    private String goodsQuantity;
    private String goodsUnit;
    private BigDecimal taxAmount;
    private String taxNo;
    private BigDecimal taxRate;
}
