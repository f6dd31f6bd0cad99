/*
 * Holds one company's id, code, name, tax number and tenant id; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.calnelor.purconfig.client.middle.model;

import lombok.Data;

@Data
public class CompanyContentBean {

    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 公司code
     */
    private String companyCode;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 纳税人识别号
     */
    private String taxNum;
    /**
     * 租户id
     */
    private Long tenantId;
}
