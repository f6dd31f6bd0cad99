/*
 * Response envelope carrying a code, a message and the list of custom export field settings. Each
 * fluent method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetCustomExportResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceCustomExportField> result;

    public MsPimInvoiceGetCustomExportResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetCustomExportResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetCustomExportResponse result(List<MsPimInvoiceCustomExportField> result) {
        this.result = result;
        return this;
    }
}
