/*
 * Request body that sets a lose status and remark on the listed invoices within the given
 * organisations, and names the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceLoseRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer loseStatus;
    private String loseRemark;
    private Long loseUserId;
    private String loseUserName;
}
