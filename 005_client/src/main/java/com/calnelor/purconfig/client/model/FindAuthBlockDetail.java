/*
 * One auth block found for a company: group, tax number, status and remark.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class FindAuthBlockDetail {
    private Long groupId;
    private Long companyId;
    private String companyTaxNo;
    private Integer status;
    private String blockRemark;
}
