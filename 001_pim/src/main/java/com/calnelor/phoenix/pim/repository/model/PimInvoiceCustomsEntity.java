/*
 * Holds one customs row: parties, ports, transport, contract and weights, with amounts as
 * BigDecimal. Lombok @Data writes the accessors, and equals and hashCode also compare the
 * BaseEntity fields.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_customs.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceCustomsEntity extends BaseEntity {
    private String approvalNo;
    private String attachedDocuments;
    /**
     * Carriage, incidentals and premium each come as three fields: a text value, a BigDecimal
     * amount and a type.
     */
    private String carriage;
    private BigDecimal carriageAmount;
    private String carriageType;
    /**
     * Held as text, unlike the BigDecimal amounts.
     */
    private String caseAmount;
    private Long companyId;
    private String companyName;
    private String consignName;
    private String containerCode;
    private String contractNo;
    private Date createTime;
    private String customsCode;
    private String dealType;
    /**
     * These dates are text, not Date, so their format is whatever the writer used; only createTime
     * is a Date.
     */
    private String declareDate;
    private String declareName;
    private String deliveryNo;
    private String destinationCountry;
    private String destinationPort;
    private String exportDate;
    private String exportPort;
    private Long groupId;
    private String importPort;
    private String incidentals;
    private BigDecimal incidentalsAmount;
    private String incidentalsType;
    private String licenseKey;
    private String natureExemption;
    /**
     * Net and gross weights are BigDecimal, so compare them with compareTo rather than equals when
     * the scale may differ.
     */
    private BigDecimal netWeight;
    private String operationName;
    private Long orgId;
    private String packageType;
    private String platFormNo;
    private String preEntryNo;
    private String premium;
    private BigDecimal premiumAmount;
    private String premiumType;
    private String productUnit;
    private String recordNo;
    private String requestDate;
    private BigDecimal roughWeight;
    private String sendName;
    private String startPort;
    private String supervisionMethod;
    private String tagLabelNoRemark;
    private String taxNo;
    private BigDecimal totalAmount;
    private String tradeCountry;
    private String tradeMode;
    private String transportName;
    private String transportType;
}
