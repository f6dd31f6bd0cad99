// Stand-in for the maker's bss-external service client SDK (not available): company lookups (members added as callers need them).
package com.calnelor.bss.external.client.api;

import com.calnelor.bss.external.client.model.GetCompanyInfoRequest;
import com.calnelor.bss.external.client.model.GetCompanyInfoResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface CompanyApi {

    @PostMapping("/company/getCompanyInfo")
    GetCompanyInfoResponse getCompanyInfo(@RequestBody GetCompanyInfoRequest request);
}
