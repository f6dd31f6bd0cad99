/*
 * Asks for the common codes of one group for a user, filtered by isSysCode.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsCommonCodeQueryRequest {
    private String groupCode;
    private MsUserInfo userInfo;
    private Integer isSysCode;
}
