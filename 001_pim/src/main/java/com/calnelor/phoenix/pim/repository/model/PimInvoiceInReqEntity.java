/*
 * Holds one inbound request row for an invoice, named by code and number, with a message id, an
 * origin, processing state, and try and current counts.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_in_req.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceInReqEntity extends BaseEntity {
    private Date createTime;
    private Integer currentNum;
    private String invoiceCode;
    private String invoiceNo;
    private String processRemark;
    private Integer processStatus;
    private Date processTime;
    private Integer reqFrom;
    private Long reqMsgId;
    private Integer tryNum;
}
