/*
 * Query request pairing the caller's MsUserInfo with a field name.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFieldConfigGroupQueryRequest {
    private MsUserInfo userInfo;
    private String fieldName;
}
