/*
 * Holds one system code row with three text fields (code, name and id) and Lombok accessors.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_syscode.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceSyscodeEntity extends BaseEntity {
    private String sysCode;
    private String sysName;
    private String sysId;
}
