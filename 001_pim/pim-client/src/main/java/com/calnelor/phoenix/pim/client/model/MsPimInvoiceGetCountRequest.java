/*
 * Asks for the number of invoices matched by parameter groups, within the given organisations and
 * user group.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetCountRequest {
    private List<Long> orgIds;
    private List<MsPimInvoiceParamGroup> paramGroups;
    private Long userGroupId;
}
