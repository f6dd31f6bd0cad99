/*
 * Holds purchaser tax number, auth tax period and invoice type alongside an invoice count and
 * three BigDecimal amounts.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;
import lombok.Data;

/**
 * One row of the auth summary statistic.
 */
@Data
public class AuthSummaryEntity {
    private String purchaserTaxNo;
    private String authTaxPeriod;
    private String invoiceType;
    private Long invoiceCount;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal effectiveTaxAmount;
}
