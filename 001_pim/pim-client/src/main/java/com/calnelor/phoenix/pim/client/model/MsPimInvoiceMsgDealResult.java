/*
 * Records how one incoming invoice message was processed: its identifiers, status, remark and
 * time.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceMsgDealResult {
    private Long reqMsgId;
    private Integer reqFrom;
    private String invoiceCode;
    private String invoiceNo;
    private Integer processStatus;
    private String processRemark;
    private Long processTime;
}
