/*
 * Paged config group query that filters by code, name and purchaser name, using pageIndex and
 * pageRowCount.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListConfigGroupRequest {
    private MsUserInfo userInfo;
    private String configGroupCode;
    private String configGroupName;
    private String purchaserName;
    private Integer pageIndex;
    private Integer pageRowCount;
}
