/*
 * Asks to set one retreat status on several invoices within given organizations, with a remark,
 * the acting user and a seller image-view flag.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceRetreatRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Integer retreatStatus;
    private String retreatRemark;
    private Long retreatUserId;
    private String retreatUserName;
    private Integer sellerViewImageFlag;
}
