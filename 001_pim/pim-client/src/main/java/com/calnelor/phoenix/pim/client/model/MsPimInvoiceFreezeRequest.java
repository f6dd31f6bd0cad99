/*
 * Request body that sets a freeze status and remark on the listed invoices within the given
 * organisations, and names the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceFreezeRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer freezeStatus;
    private String freezeRemark;
    private Long freezeUserId;
    private String freezeUserName;
}
