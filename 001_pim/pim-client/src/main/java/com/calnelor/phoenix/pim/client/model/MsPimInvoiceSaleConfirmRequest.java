/*
 * Asks to apply one sale-confirm status to several invoices within given organizations, with a
 * confirm number, period, remark and acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSaleConfirmRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer saleConfirmStatus;
    private String saleConfirmNo;
    private String saleConfirmPeriod;
    private String saleConfirmRemark;
    private Long saleConfirmUserId;
    private String saleConfirmUserName;
}
