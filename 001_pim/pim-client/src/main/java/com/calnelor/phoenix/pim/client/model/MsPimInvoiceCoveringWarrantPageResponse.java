/*
 * Response envelope whose result holds a page of covering-warrant records and their total. The
 * fluent code, message and result methods each set one field and return this, so they can be
 * chained.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCoveringWarrantPageResponse {
    private Integer code;
    private String message;
    private MsListCoveringWarrantModel result;

    public MsPimInvoiceCoveringWarrantPageResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceCoveringWarrantPageResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceCoveringWarrantPageResponse result(MsListCoveringWarrantModel result) {
        this.result = result;
        return this;
    }
}
