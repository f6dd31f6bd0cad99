/*
 * Holds one log row: a JSON text body and its creation time, with Lombok accessors, equals and
 * hashCode.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_log.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceLogEntity extends BaseEntity {
    private String logJson;
    private Date createTime;
}
