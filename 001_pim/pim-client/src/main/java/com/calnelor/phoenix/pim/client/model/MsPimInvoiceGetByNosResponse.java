/*
 * Response envelope whose result lists the id, code and number of each invoice found. The fluent
 * methods each set one field and return this, so they can be chained.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetByNosResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceIdCode> result;

    public MsPimInvoiceGetByNosResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetByNosResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetByNosResponse result(List<MsPimInvoiceIdCode> result) {
        this.result = result;
        return this;
    }
}
