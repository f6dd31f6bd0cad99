/*
 * Response envelope carrying a code, a message and a page of customs records with their total.
 * Each fluent method sets one field and returns this.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCustomsPageResponse {
    private Integer code;
    private String message;
    private MsListCustomsModel result;

    public MsPimInvoiceCustomsPageResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceCustomsPageResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceCustomsPageResponse result(MsListCustomsModel result) {
        this.result = result;
        return this;
    }
}
