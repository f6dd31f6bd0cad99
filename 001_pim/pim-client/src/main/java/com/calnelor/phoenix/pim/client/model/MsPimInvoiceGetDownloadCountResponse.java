/*
 * Response envelope whose result is the Long count of matching download tasks. Each fluent method
 * sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetDownloadCountResponse {
    private Integer code;
    private String message;
    private Long result;

    public MsPimInvoiceGetDownloadCountResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetDownloadCountResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetDownloadCountResponse result(Long result) {
        this.result = result;
        return this;
    }
}
