package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Extension row of an invoice: the dictionary fields stored outside the main table
 * (mainStoreFlag 1). Its fields are set by name.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceExtendEntity extends BaseEntity {
    private Long invoiceId;
}
