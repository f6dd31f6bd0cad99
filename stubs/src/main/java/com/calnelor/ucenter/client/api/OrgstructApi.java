// Stand-in for the client SDK of the maker's ucenter service (phoenix-ucenter-service, not available): org-structure API (its callers use no method).
package com.calnelor.ucenter.client.api;

public interface OrgstructApi {
}
