/*
 * User record: id, user name, and the host tenant's id, code and name.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class User {
    private Long id;
    private String userName;
    private Long hostTenantId;
    private String hostTenantCode;
    private String hostTenantName;
}
