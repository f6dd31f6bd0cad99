/*
 * Search criteria for covering warrants. Here ids is a single String rather than a list, the tax
 * amount range is a pair of min and max strings, and auditStatus and chargeUpStatus are integer
 * codes.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsCoveringWarrantCriteria {
    private String ids;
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
