// Stand-in for the maker's tenant-security library (not available): the signed-in user of a request.
package com.calnelor.tenant.security.core.domain;

public interface IAuthorizedUser {

    Long getId();

    String getLoginId();

    String getUserName();

    Long getTenantId();

    String getTenantName();

    String getModules();
}
