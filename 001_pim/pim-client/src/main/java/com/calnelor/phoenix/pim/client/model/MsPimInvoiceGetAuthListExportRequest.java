/*
 * Requests an export of the auth list for invoices matched by parameter groups, within the given
 * organisations and user group, and records the downloading group and user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetAuthListExportRequest {
    private List<Long> orgIds;
    private List<MsPimInvoiceParamGroup> paramGroups;
    private Long userGroupId;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
}
