/*
 * Paged quota query that filters by group, organization ids, quota months, company name and
 * status, using pageIndex and pageSize.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListAuthQuotaRequest {
    private Long groupId;
    private List<Long> orgIds;
    private List<String> quotaMonths;
    private String companyName;
    private Integer pageIndex;
    private Integer pageSize;
    private Integer status;
}
