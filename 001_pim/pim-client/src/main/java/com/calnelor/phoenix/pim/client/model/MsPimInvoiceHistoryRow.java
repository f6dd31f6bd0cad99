/*
 * Holds one history entry of an invoice: the source, the action type, the acting user, the time as
 * a Long and a remark, together with thirteen Integer status fields recorded for that entry.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceHistoryRow {
    private Long id;
    private Long invoiceId;
    private Integer actionFrom;
    private Integer actionType;
    private Long opUserId;
    private String opUserName;
    private Long opTime;
    private String opRemark;
    private Integer status;
    private Integer veriStatus;
    private Integer authStatus;
    private Integer recogStatus;
    private Integer redStatus;
    private Integer retreatStatus;
    private Integer loseStatus;
    private Integer freezeStatus;
    private Integer chargeUpStatus;
    private Integer saleConfirmStatus;
    private Integer paymentStatus;
    private Integer complianceStatus;
    private Integer authSyncStatus;
}
