/*
 * Holds one covering-warrant record as a header of payer, payee, contract, declaration and tax
 * fields, with its line items nested in invoiceCoveringWarrantItems. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and the class has no logic of its own.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListCoveringWarrantMain {
    private Long id;
    private String taxBillNo;
    private String taxNo;
    private String payerName;
    private String payerCode;
    private String payerAccount;
    private String payerBank;
    private String payeeSubject;
    private String payeeTreasury;
    private String payeeAuthority;
    private Integer payeeBudgetLevel;
    private String customName;
    private String contractNo;
    private String pickLoadCode;
    private String declarationFormNo;
    private String issuingDate;
    private Integer taxType;
    /**
     * The amounts are strings, so callers must parse them before summing or comparing.
     */
    private String taxAmount;
    private String totalAmount;
    private String amountCapital;
    private String effectiveTaxAmount;
    private Integer auditStatus;
    private String auditRemark;
    private Integer chargeUpStatus;
    private String taxPeriod;
    private String remark;
    private List<MsListCoveringWarrantItem> invoiceCoveringWarrantItems;
}
