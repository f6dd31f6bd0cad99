package com.calnelor.phoenix.pim.repository.model;

/**
 * An invoice row as the union of the main table and its extension table.
 */
public class PimInvoiceUnionEntity extends PimInvoiceMainEntity {
}
