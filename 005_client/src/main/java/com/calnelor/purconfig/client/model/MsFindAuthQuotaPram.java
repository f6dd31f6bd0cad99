/*
 * One lookup key for a quota, made up of a group id, a company id and a month string.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFindAuthQuotaPram {
    private Long groupId;
    private Long companyId;
    private String quotaMonth;
}
