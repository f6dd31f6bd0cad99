/*
 * Pairs a single field key with its string value.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceField {
    private String fieldKey;
    private String fieldValue;
}
