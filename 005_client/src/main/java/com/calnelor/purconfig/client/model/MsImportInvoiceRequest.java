/*
 * Invoice import request carrying a file URL, a list of organization ids, a group id and the
 * acting system user's id and name.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsImportInvoiceRequest {
    private String fileUrl;
    private List<Long> orgIdList;
    private Long groupId;
    private Long sysUserId;
    private String sysUserName;
}
