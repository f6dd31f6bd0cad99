/*
 * Response envelope holding one page of invoice rows and a separate total. The fluent code,
 * message, result and total methods each set one field and return this, so they can be chained.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetPageResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceRow> result;
    /**
     * Kept apart from result, so it is not tied to the number of rows on the returned page.
     */
    private Integer total;

    public MsPimInvoiceGetPageResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetPageResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetPageResponse result(List<MsPimInvoiceRow> result) {
        this.result = result;
        return this;
    }

    public MsPimInvoiceGetPageResponse total(Integer total) {
        this.total = total;
        return this;
    }
}
