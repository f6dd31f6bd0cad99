/*
 * Holds one outbound send row for an invoice, named by id, code and number. It carries the target,
 * message id, status, remark, time, and try and current counts.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_out_req.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceOutReqEntity extends BaseEntity {
    private Date createTime;
    private Integer currentNum;
    private String invoiceCode;
    private Long invoiceId;
    private String invoiceNo;
    private Long sendMsgId;
    private String sendRemark;
    private Integer sendStatus;
    private Date sendTime;
    private Integer sendTo;
    private Integer tryNum;
}
