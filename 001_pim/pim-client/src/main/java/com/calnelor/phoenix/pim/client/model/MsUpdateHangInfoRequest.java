/*
 * Sets one hang status and remark on several invoices at once.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsUpdateHangInfoRequest {
    private List<Long> invoiceIds;
    private Integer hangStatus;
    private String hangRemark;
}
