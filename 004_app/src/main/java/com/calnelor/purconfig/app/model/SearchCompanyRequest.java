/*
 * Lombok search bean with an Integer searchType and a company name.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SearchCompanyRequest {
    private Integer searchType;
    private String companyName;
}
