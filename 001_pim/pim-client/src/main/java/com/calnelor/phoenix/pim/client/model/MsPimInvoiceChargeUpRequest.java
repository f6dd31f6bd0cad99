/*
 * Request body that applies a charge-up status, number, period and remark to the listed invoices
 * within the given organisation ids, and records the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceChargeUpRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer chargeUpStatus;
    private String chargeUpNo;
    private String chargeUpPeriod;
    private String chargeUpRemark;
    private Long chargeUpUserId;
    private String chargeUpUserName;
}
