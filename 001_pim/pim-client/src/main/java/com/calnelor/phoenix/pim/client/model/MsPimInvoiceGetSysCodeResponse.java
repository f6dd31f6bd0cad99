/*
 * Response envelope carrying a code, a message and the matching system code rows. Each fluent
 * method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetSysCodeResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceSysCodeRow> result;

    public MsPimInvoiceGetSysCodeResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetSysCodeResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetSysCodeResponse result(List<MsPimInvoiceSysCodeRow> result) {
        this.result = result;
        return this;
    }
}
