/*
 * Response envelope carrying a code, a message and the line-item rows of one invoice. Each fluent
 * method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetDetailResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceDetailRow> result;

    public MsPimInvoiceGetDetailResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetDetailResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetDetailResponse result(List<MsPimInvoiceDetailRow> result) {
        this.result = result;
        return this;
    }
}
