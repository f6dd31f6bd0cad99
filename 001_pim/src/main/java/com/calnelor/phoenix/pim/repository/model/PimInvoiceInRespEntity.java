/*
 * Holds one inbound response row with its own respMsgId, status, remark, time, and try and current
 * counts. It carries reqId and reqMsgId alongside these.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_in_resp.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceInRespEntity extends BaseEntity {
    private Date createTime;
    private Integer currentNum;
    private String invoiceCode;
    private String invoiceNo;
    private Long reqId;
    private Long reqMsgId;
    private Long respMsgId;
    private String respRemark;
    private Integer respStatus;
    private Date respTime;
    private Integer tryNum;
}
