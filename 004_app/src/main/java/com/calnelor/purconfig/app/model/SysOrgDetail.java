/*
 * Lombok bean pairing org and company ids with a company name and tax number.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SysOrgDetail {
    private Long orgStructId;
    private Long companyId;
    private String companyName;
    private String taxNum;
}
