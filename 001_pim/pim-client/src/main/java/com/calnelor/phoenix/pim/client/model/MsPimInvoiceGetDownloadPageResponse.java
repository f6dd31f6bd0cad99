/*
 * Response envelope holding one page of download task rows and a separate total. The fluent code,
 * message, result and total methods each set one field and return this, so a reply can be built as
 * one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetDownloadPageResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceDownloadRow> result;
    /**
     * Kept apart from result, so it is not tied to the number of rows on the returned page.
     */
    private Integer total;

    public MsPimInvoiceGetDownloadPageResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetDownloadPageResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetDownloadPageResponse result(List<MsPimInvoiceDownloadRow> result) {
        this.result = result;
        return this;
    }

    public MsPimInvoiceGetDownloadPageResponse total(Integer total) {
        this.total = total;
        return this;
    }
}
