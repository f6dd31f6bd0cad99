/*
 * Request for an organization tree for the given user and config group code.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetOrgInfoTreeRequest {
    private MsUserInfo userInfo;
    private String configGroupCode;
}
