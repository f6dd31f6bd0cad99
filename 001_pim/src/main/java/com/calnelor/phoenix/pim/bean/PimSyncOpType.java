package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import lombok.Data;

/**
 * What a sync message does to the stored invoices: 1 insert, 2/3 update, 4 skip.
 */
@Data
public class PimSyncOpType {
    private Integer opType;
    private Long opInvoiceId;
    private PimInvoiceMainEntity invoiceEntity;
}
