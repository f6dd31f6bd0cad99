/*
 * Request body for one invoice that carries a compare-info row as recogInfo, along with a remark
 * and the acting user, limited to the given organisations.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceModifyDataOkFlagRequest {
    private Long invoiceId;
    private List<Long> orgIds;
    private MsPimInvoiceCompareInfoRow recogInfo;
    private String modifyRemark;
    private Long modifyUserId;
    private String modifyUserName;
}
