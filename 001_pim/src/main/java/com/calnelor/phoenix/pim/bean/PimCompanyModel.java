/*
 * Holds one company record from the master data. It links a company to its group through groupId
 * and groupCode, and to its tax number.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * A company of the company master data.
 */
@Data
public class PimCompanyModel {
    private Long companyId;
    private String companyName;
    private String companyCode;
    private String taxNum;
    private Long groupId;
    private String groupCode;
    private String bankName;
    private String bankNo;
    private String companyPhone;
    private String locationAddr;
}
