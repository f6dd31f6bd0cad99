/*
 * Filters and paging for the auth-block list: status, company name, tax period, tenant, org ids
 * and purchaser tax number, plus page index and size.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class ListAuthBlock {
    private Integer status;
    private String companyName;
    private String taxPeriod;
    private Integer pageIndex;
    private Integer pageSize;
    private Long tenantId;
    private List<Long> orgIds;
    private String purchaserTaxNo;
}
