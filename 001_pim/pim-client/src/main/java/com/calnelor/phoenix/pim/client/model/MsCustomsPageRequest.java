/*
 * Combines every field of MsCoveringWarrantCriteria and MsCustomsCriteria in one flat class, with
 * ids and contractNo appearing once for both, and adds org ids and download settings.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCustomsPageRequest {
    private List<Long> orgIds;
    /**
     * downloadType, downloadGroupId, downloadUserId and downloadUserName describe the download
     * itself and have no counterpart in either criteria class.
     */
    private Integer downloadType;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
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
    private String customsCode;
    private String deliveryNo;
    private String exportPort;
    private String sendName;
    private String minDeclareDate;
    private String maxDeclareDate;
    private String minTotalAmount;
    private String maxTotalAmount;
}
