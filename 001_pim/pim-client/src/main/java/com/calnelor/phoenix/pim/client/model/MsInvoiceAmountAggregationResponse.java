/*
 * Envelope for amountAggregation that holds a single MsInvoiceAmountAggregation rather than a
 * list. The fluent code, message and result methods return this, so the fields can be set in one
 * chain.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsInvoiceAmountAggregationResponse {
    private Integer code;
    private String message;
    private MsInvoiceAmountAggregation result;

    public MsInvoiceAmountAggregationResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsInvoiceAmountAggregationResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsInvoiceAmountAggregationResponse result(MsInvoiceAmountAggregation result) {
        this.result = result;
        return this;
    }
}
