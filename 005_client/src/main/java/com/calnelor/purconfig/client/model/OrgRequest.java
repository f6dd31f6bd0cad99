/*
 * Carries the query parameters for looking up organizations within one tenant. Lombok generates
 * accessors, and chain = true makes its setters return this. The no-argument constructor is
 * private, so callers must use the tenantId constructor. Because tenantId and withExtendParams
 * declare their own private setters, Lombok generates no public setters for them.
 */
package com.calnelor.purconfig.client.model;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class OrgRequest {
    /**
     * 租户id
     */
    private Long tenantId;
    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 单位类型(分支机构,单位)
     */
    private String orgType;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * 组织编码
     */
    private String orgCode;
    /**
     * 可选参数, 如查询组织所属的父级组织
     */
    private String withExtendParams;
    private String companyName;

    public OrgRequest(@NonNull Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Only true does anything, setting withExtendParams to parentOrgs. False leaves any earlier
     * value in place.
     */
    public void isContainParentOrgs(boolean containParentOrgs) {
        if (containParentOrgs) {
            withExtendParams = "parentOrgs";
        }
    }

    private OrgRequest setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    private OrgRequest setWithExtendParams(final String withExtendParams) {
        this.withExtendParams = withExtendParams;
        return this;
    }
}
