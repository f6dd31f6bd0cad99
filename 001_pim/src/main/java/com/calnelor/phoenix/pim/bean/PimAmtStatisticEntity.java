package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;
import lombok.Data;

/**
 * Count and amount sums of the invoices matching a query.
 */
@Data
public class PimAmtStatisticEntity {
    private Long invoiceCount;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
}
