package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * An organisation of the user centre.
 */
@Data
public class PimOrgModel {
    private Long orgStructId;
    private String companyNo;
    private String orgName;
}
