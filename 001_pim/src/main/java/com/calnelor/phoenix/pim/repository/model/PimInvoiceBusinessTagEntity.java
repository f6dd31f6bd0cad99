/*
 * Lombok data holder for one business-tag row; its equals and hashCode also cover the fields
 * inherited from BaseEntity.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_business_tag.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceBusinessTagEntity extends BaseEntity {
    private Long invoiceId;
    private String businessTag;
    private String tagFrom;
    private Date createTime;
}
