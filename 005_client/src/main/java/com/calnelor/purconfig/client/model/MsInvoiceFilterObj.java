/*
 * Holds filter data keyed by string together with the MsInvoiceFilter titles. The wildcard value
 * type accepts any List subtype but blocks put calls through this field's type.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import java.util.Map;
import lombok.Data;

@Data
public class MsInvoiceFilterObj {
    private Map<String, ? extends List<?>> dataList;
    private List<MsInvoiceFilter> titleList;
}
