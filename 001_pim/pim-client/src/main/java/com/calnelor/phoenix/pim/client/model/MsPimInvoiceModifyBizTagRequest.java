/*
 * Request body that sets three business tags and a remark on the listed invoices within the given
 * organisations and user group, and names the acting user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceModifyBizTagRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private Long userGroupId;
    private String bizTag1;
    private String bizTag2;
    private String bizTag3;
    private String modifyRemark;
    private Long modifyUserId;
    private String modifyUserName;
}
