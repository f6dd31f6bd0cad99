/*
 * One company as returned by the user center lookup: its id, code, name, tax number and tenant id.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUcenterCompanyModel {
    private Long companyId;
    private String companyCode;
    private String companyName;
    private String taxNum;
    private Long tenantId;
}
