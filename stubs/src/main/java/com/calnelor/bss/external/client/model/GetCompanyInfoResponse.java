// Stand-in for the client SDK of the maker's bss external service (phoenix-bssexternal-service, not available): company lookup response.
package com.calnelor.bss.external.client.model;

import lombok.Data;

@Data
public class GetCompanyInfoResponse {

    private Integer code;

    private String message;

    private CompanyModel result;
}
