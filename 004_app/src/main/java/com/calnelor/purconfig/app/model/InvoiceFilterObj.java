/*
 * Lombok bean of named lists and InvoiceFilter titles; its wildcard map type allows no non-null
 * put.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class InvoiceFilterObj {
    private Map<String, ? extends List<?>> dataList;
    private List<InvoiceFilter> titleList;
}
