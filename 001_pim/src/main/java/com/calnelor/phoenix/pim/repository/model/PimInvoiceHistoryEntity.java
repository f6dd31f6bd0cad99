/*
 * Records one action on an invoice: who did it, when, from where and with what remark. It also
 * carries Integer values for each of the invoice's status fields.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_history.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceHistoryEntity extends BaseEntity {
    /**
     * actionFrom and actionType are Integer codes whose values this class does not restrict.
     */
    private Integer actionFrom;
    private Integer actionType;
    private Integer authStatus;
    private Integer authSyncStatus;
    private Integer chargeUpStatus;
    private Integer complianceStatus;
    private Integer freezeStatus;
    private Long invoiceId;
    private Integer loseStatus;
    private String opRemark;
    private Date opTime;
    private Long opUserId;
    private String opUserName;
    private Integer paymentStatus;
    private Integer recogStatus;
    private Integer redStatus;
    private Integer retreatStatus;
    private Integer saleConfirmStatus;
    private Integer status;
    private Integer veriStatus;
}
