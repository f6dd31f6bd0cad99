/*
 * Lombok data holder for one compliance row. outerFrom and outerId are the pair the Example
 * filters on, and equality also covers the fields inherited from BaseEntity.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_compliance.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceComplianceEntity extends BaseEntity {
    private Long batchId;
    private String content;
    private Date createTime;
    private Integer outerFrom;
    private Long outerId;
    private Integer seqNum;
    private Date updateTime;
}
