// Stand-in for the maker's tenant-security library (not available): the user built from the request headers.
package com.calnelor.tenant.security.core.domain;

import lombok.Data;

@Data
public class AuthorizedUser implements IAuthorizedUser {
    private Long id;
    private String loginId;
    private String userName;
    private Long tenantId;
    private String tenantName;
    private String modules;
}
