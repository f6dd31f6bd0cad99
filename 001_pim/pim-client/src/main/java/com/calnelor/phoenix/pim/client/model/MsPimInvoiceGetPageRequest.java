/*
 * Asks for one page of invoices within the given organisations and user group, matched by
 * parameter groups. It also names the fields to return, and the orders and orderSort lists as
 * strings.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetPageRequest {
    private List<String> fields;
    private List<String> orders;
    private List<String> orderSort;
    private List<Long> orgIds;
    private Integer pageIndex;
    private Integer pageRowCount;
    private List<MsPimInvoiceParamGroup> paramGroups;
    private Long userGroupId;
}
