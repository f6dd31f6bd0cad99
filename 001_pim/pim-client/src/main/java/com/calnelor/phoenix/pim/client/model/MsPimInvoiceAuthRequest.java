/*
 * Request body for an auth action on a batch of invoices limited to the given organisation ids. It
 * carries the status, style, use, period, remark, sync status and requesting user, with the
 * request and response times held as Long values.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceAuthRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer authStatus;
    private Integer authStyle;
    private String authUse;
    private String authTaxPeriod;
    private String authBussiDate;
    private String authRemark;
    private Long authRequestTime;
    private Long authResponseTime;
    private Integer authSyncStatus;
    private Long authRequestUserId;
    private String authRequestUserName;
}
