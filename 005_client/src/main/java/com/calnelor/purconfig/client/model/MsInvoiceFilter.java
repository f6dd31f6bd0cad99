/*
 * One filter control: its label, condition, control id, an Integer type, and a key and value pair.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsInvoiceFilter {
    private String label;
    private String condition;
    private Long controlId;
    private Integer type;
    private String key;
    private String value;
}
