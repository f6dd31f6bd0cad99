// Stand-in for the maker's ucenter-external service client SDK (not available): organisation lookups.
package com.calnelor.ucenter.external.client.api;

import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface OrgApi {

    @PostMapping(value = "/org/getOrgList", produces = {"application/json"})
    GetOrgListResponse getOrgList(@RequestBody GetOrgListRequest request);
}
