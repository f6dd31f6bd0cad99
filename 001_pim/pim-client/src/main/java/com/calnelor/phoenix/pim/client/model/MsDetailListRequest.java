/*
 * Body for getDetailList and getDetailCount, holding user info, parameter groups, and pageIndex
 * with pageRowCount for paging.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDetailListRequest {
    private MsUserInfo userInfo;
    private List<MsParamGroup> paramGroups;
    private Integer pageIndex;
    private Integer pageRowCount;
}
