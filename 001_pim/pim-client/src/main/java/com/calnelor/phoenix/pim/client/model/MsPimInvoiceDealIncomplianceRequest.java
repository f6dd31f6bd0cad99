/*
 * Request body that sets a warn status and remark on the listed invoices within the given
 * organisations, and names the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceDealIncomplianceRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer warnStatus;
    private String warnRemark;
    private Long warnUserId;
    private String warnUserName;
}
