/*
 * Identifies the invoice by group, code and number. It carries integer business type and status
 * codes with the date, amount, business number and charge-up details as text.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * A business status change (审核/付款/核销/记账/报账/签收) pushed from outside.
 */
@Data
public class BusinessStatusBean {
    private Long groupId;
    private String invoiceCode;
    private String invoiceNo;
    private Integer businessType;
    private Integer businessStatus;
    private String businessDate;
    private String businessAmount;
    private String bussinessNo;
    private String chargeUpNo;
    private String chargeUpPerson;
}
