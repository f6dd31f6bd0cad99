/*
 * One quota entry: the same group, company and month keys as MsFindAuthQuotaPram, plus the quota
 * held as a string.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFindAuthQuotaDetail {
    private String quota;
    private Long groupId;
    private Long companyId;
    private String quotaMonth;
}
