/*
 * Holds one compliance content entry for an outer record, identified by outerId and outerFrom,
 * with a batchId and a seqNum.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceComplianceRow {
    private Long id;
    private Long batchId;
    private Long outerId;
    private Integer outerFrom;
    private Integer seqNum;
    private String content;
}
