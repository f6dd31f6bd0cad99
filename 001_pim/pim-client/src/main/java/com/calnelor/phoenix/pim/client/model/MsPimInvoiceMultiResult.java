/*
 * Outcome for a single invoice within a batch: its id plus a code and a message. Fluent setters
 * return this, and the multi and operate responses hold lists of this type.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceMultiResult {
    private Long invoiceId;
    private Integer code;
    private String message;

    public MsPimInvoiceMultiResult invoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    public MsPimInvoiceMultiResult code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceMultiResult message(String message) {
        this.message = message;
        return this;
    }
}
