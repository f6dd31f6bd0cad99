/*
 * Body for getPimInvoiceByIds, holding a list of invoice ids plus a list of field names.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetPimInvoiceByIdsRequest {
    private List<Long> invoiceIds;
    private List<String> fields;
}
