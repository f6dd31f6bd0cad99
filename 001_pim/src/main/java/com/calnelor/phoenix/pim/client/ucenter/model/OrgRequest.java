/*
 * Carries organization query criteria (status, root-organization flag, tenant ID and tax number),
 * with status defaulting to 1 unless a caller overwrites it.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 组织请求封装
 *
 */
@Data
@EqualsAndHashCode
@ToString
public class OrgRequest {

    /**
     * 站点状态
     */
    private Integer status = 1;

    /**
     * 空间下根组织标识
     */
    private Boolean rootOrg;

    /**
     * 租户ID
     */
    private Long tenantId;

    /**
     * Each setter returns this so calls can be chained; Lombok skips generating a setter whenever
     * a method with that name already exists.
     */
    public OrgRequest setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public OrgRequest setRootOrg(Boolean rootOrg) {
        this.rootOrg = rootOrg;
        return this;
    }

    public OrgRequest setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public OrgRequest setTaxNum(String taxNum) {
        this.taxNum = taxNum;
        return this;
    }

    /**
     * 站点税号
     */
    private String taxNum;
}
