/*
 * Holds an id list and text criteria on bill, payer, payee, customer, contract and pick-load
 * fields. It also holds an issuing date, audit and charge-up statuses, and a tax amount range
 * whose bounds are text.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Filters of the payment book (缴款书) query.
 */
@Data
public class CoveringWarrantParamBean {
    private List<Long> ids;
    private String taxBillNo;
    private String payerName;
    private String payeeSubject;
    private String customName;
    private String contractNo;
    private String pickLoadCode;
    private String issuingDate;
    private Integer auditStatus;
    private Integer chargeUpStatus;
    private String minTaxAmount;
    private String maxTaxAmount;
}
