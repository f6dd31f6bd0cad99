/*
 * Request body that sets purchaser and seller-supplier organisation ids on the listed invoices
 * within the given organisations, with a remark and the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceModifyOrgRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Long purchaserOrgId;
    private Long sellerSupplierOrgId;
    private String modifyRemark;
    private Long modifyUserId;
    private String modifyUserName;
}
