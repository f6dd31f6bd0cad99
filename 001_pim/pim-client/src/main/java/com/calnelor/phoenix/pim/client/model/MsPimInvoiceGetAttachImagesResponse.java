/*
 * Response envelope carrying a code, a message and the list of image rows attached to one invoice.
 * Each fluent method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetAttachImagesResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceAttachImageRow> result;

    public MsPimInvoiceGetAttachImagesResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetAttachImagesResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetAttachImagesResponse result(List<MsPimInvoiceAttachImageRow> result) {
        this.result = result;
        return this;
    }
}
