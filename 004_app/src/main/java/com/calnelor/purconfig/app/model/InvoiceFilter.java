/*
 * Lombok bean for one filter control, all strings except controlId and type.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class InvoiceFilter {
    private String label;
    private String condition;
    private Long controlId;
    private Integer type;
    private String key;
    private String value;
}
