/*
 * Lombok bean pairing org and company ids with a company name and tax number.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class CompanyList {
    private Long sysOrgId;
    private Long companyId;
    private String companyName;
    private String companyTaxNo;
}
