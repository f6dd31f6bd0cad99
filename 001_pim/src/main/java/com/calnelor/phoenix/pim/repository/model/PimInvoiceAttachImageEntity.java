/*
 * Lombok data holder for one attach-image row; its equals and hashCode include the fields
 * inherited from BaseEntity as well as these.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_attach_image.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceAttachImageEntity extends BaseEntity {
    private Date createTime;
    private Long createUserId;
    private Integer imageFrom;
    private Long imageId;
    private Integer imageStatus;
    private String imageUrl;
    /**
     * Links the image to its invoice, and the Example filters rows on this field.
     */
    private Long invoiceId;
    private Date updateTime;
    private Long updateUserId;
}
