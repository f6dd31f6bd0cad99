/*
 * Response envelope holding one page of invoice rows from the payment list and a separate total.
 * The fluent code, message, result and total methods each set one field and return this, so they
 * chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetPaymentListResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceRow> result;
    /**
     * Kept apart from result, so it is not tied to the number of rows on the returned page.
     */
    private Integer total;

    public MsPimInvoiceGetPaymentListResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetPaymentListResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetPaymentListResponse result(List<MsPimInvoiceRow> result) {
        this.result = result;
        return this;
    }

    public MsPimInvoiceGetPaymentListResponse total(Integer total) {
        this.total = total;
        return this;
    }
}
