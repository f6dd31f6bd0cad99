/*
 * Lombok response holding one InvoiceFilterObj with code and message.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class InvoiceFilterResponse {
    private Integer code;
    private String message;
    private InvoiceFilterObj result;
}
