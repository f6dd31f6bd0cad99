/*
 * Response envelope whose result is a single amount statistic. The fluent code, message and result
 * methods each set one field and return this, so they chain.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetAmtStatisticResponse {
    private Integer code;
    private String message;
    private MsPimInvoiceAmtStatistic result;

    public MsPimInvoiceGetAmtStatisticResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetAmtStatisticResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetAmtStatisticResponse result(MsPimInvoiceAmtStatistic result) {
        this.result = result;
        return this;
    }
}
