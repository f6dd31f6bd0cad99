/*
 * Carries the same userInfo and paramGroups as MsDetailListRequest, but a pageId in place of the
 * paging fields.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsExportDetailRequest {
    private MsUserInfo userInfo;
    private List<MsParamGroup> paramGroups;
    private Long pageId;
}
