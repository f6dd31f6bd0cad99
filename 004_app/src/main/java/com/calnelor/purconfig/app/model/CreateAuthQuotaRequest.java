/*
 * Lombok request with month strings and CompanyInfo entries, where quota and overWrite are both
 * carried as strings rather than numbers or booleans.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.CompanyInfo;

import java.util.List;

import lombok.Data;

@Data
public class CreateAuthQuotaRequest {
    private List<String> quotaMonths;
    private List<CompanyInfo> companys;
    private String quota;
    private String overWrite;
}
