/*
 * Lombok paged query with month strings, a company name and a status filter.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ListAuthQuotaRequest {
    private List<String> quotaMonths;
    private String companyName;
    private Integer pageIndex;
    private Integer pageSize;
    private Integer status;
}
