/*
 * Request pairing a group id with the MsInvoiceFilter controls that belong to it.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFilterConditionInfoRequest {
    private Long groupId;
    private List<MsInvoiceFilter> controlList;
}
