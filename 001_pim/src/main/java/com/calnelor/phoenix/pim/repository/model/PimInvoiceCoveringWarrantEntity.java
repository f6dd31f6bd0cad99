/*
 * Lombok data holder for one covering-warrant row; its equals and hashCode also include the fields
 * inherited from BaseEntity.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_covering_warrant.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceCoveringWarrantEntity extends BaseEntity {
    /**
     * amountCapital is text, while effectiveTaxAmount, taxAmount and totalAmount are BigDecimal,
     * so only those three support exact decimal arithmetic and numeric comparison.
     */
    private String amountCapital;
    private String applicationCode;
    private String auditRemark;
    private Integer auditStatus;
    private String authUse;
    /**
     * checkTime, ensureTime, issuingDate and requestDate are Strings, unlike createTime, so the
     * Example's issuing-date condition compares text, not dates.
     */
    private String checkTime;
    private Long companyId;
    private String contractNo;
    private Date createTime;
    private String customName;
    private String declarationFormNo;
    private BigDecimal effectiveTaxAmount;
    private String electronicPayPeriod;
    private String ensureTime;
    /**
     * groupId is matched as a single value, while orgId is matched through a list in the Example.
     */
    private Long groupId;
    private String importCode;
    private String incomeSystem;
    private String isCheck;
    private String issuingDate;
    private String manageStatus;
    private String operationName;
    private Long orgId;
    private String originator;
    private String ownerName;
    private String payeeAuthority;
    private String payeeBudgetLevel;
    private String payeeSubject;
    private String payeeTreasury;
    private String payerAccount;
    private String payerBank;
    private String payerCode;
    private String payerName;
    private String pickLoadCode;
    private String platFormNo;
    private String remark;
    private String requestDate;
    private BigDecimal taxAmount;
    private String taxBillNo;
    private String taxNo;
    private String taxPeriod;
    private String taxType;
    /**
     * The Example bounds this value with inclusive >= and <= conditions.
     */
    private BigDecimal totalAmount;
    private String tradeMode;
    private String transportNo;
    private String userName;
}
