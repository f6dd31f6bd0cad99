/*
 * Amounts are BigDecimal while dates, periods and auth use stay text. Filling it from a
 * string-typed sync header by name therefore needs a converting copy such as PimBeanUtil. It
 * carries hang status and remark alongside the auth fields.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;
import lombok.Data;

/**
 * Invoice data sent back to the cooperation bus with an auth result.
 */
@Data
public class AuthCooperateBean {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private BigDecimal effectiveTaxAmount;
    private Integer authStatus;
    private Integer authStyle;
    private String authUse;
    private String authTaxPeriod;
    private String authBussiDate;
    private String authRemark;
    private Integer hangStatus;
    private String hangRemark;
}
