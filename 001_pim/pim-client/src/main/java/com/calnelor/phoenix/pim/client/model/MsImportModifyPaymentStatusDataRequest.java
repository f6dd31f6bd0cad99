/*
 * Import request that names a file by URL and file name, with group, user and org ids attached.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsImportModifyPaymentStatusDataRequest {
    private String fileUrl;
    private String fileName;
    private Long groupId;
    private Long userId;
    private String userName;
    private List<Long> orgIds;
}
