// Stand-in for the client SDK of the maker's bss external service (phoenix-bssexternal-service, not available): company.
package com.calnelor.bss.external.client.model;

import lombok.Data;

@Data
public class CompanyModel {

    private Long companyId;
}
