/*
 * Response for a batch invoice operation: a code, a message and one MsPimInvoiceMultiResult per
 * invoice. Unlike the multi response it has no total count and no add-item helper, so the list is
 * set whole.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceOperateResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceMultiResult> result;

    public MsPimInvoiceOperateResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceOperateResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceOperateResponse result(List<MsPimInvoiceMultiResult> result) {
        this.result = result;
        return this;
    }
}
