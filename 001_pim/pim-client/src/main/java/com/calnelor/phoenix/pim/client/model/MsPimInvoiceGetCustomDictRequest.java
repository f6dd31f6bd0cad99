/*
 * Asks for the dictionary entries of the listed camel-case field names.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetCustomDictRequest {
    private List<String> fieldCamelCases;
}
