/*
 * Carries a request to change an invoice's fields within given organizations, with the remark and
 * the id and name of the user making the change.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceModifyRequest {
    private Long invoiceId;
    private List<Long> orgIds;
    private List<MsPimInvoiceField> fields;
    private String doIfAuthedForA;
    private String doIfAuthedForB;
    private String modifyRemark;
    private Long modifyUserId;
    private String modifyUserName;
}
