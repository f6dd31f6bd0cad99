/*
 * Request that picks a config group by its group code and company id for the given user.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetConfigGroupByParamsRequest {
    private MsUserInfo userInfo;
    private String configGroupCode;
    private Long companyId;
}
