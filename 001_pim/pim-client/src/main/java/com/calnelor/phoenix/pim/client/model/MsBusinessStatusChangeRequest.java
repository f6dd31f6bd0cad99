/*
 * Identifies the invoice by group id plus invoice code and number rather than by an invoice id,
 * and carries the business date and amount as Strings.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsBusinessStatusChangeRequest {
    private Long groupId;
    private String invoiceCode;
    private String invoiceNo;
    private Integer businessStatus;
    private String businessDate;
    private String businessAmount;
    private String businessNo;
    private String chargeUpNo;
    private Long operateUserId;
    private String operateUserName;
}
