/*
 * Holds one outbound processing result row for an invoice. It carries the send row id and send
 * message id, along with its own message id, status, remark and time.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_out_resp.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceOutRespEntity extends BaseEntity {
    private Date createTime;
    private String invoiceCode;
    private Long invoiceId;
    private String invoiceNo;
    private Long processMsgId;
    private String processRemark;
    private Integer processStatus;
    private Date processTime;
    private Long sendId;
    private Long sendMsgId;
}
