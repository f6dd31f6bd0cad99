/*
 * Response envelope carrying a code, a message and the compliance rows found for an outer record.
 * Each fluent method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetComplianceResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceComplianceRow> result;

    public MsPimInvoiceGetComplianceResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetComplianceResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetComplianceResponse result(List<MsPimInvoiceComplianceRow> result) {
        this.result = result;
        return this;
    }
}
