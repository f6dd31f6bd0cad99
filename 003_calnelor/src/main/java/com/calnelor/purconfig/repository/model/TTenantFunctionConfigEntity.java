/*
 * Holds one t_tenant_function_config row, pairing a tenant id with a function code, an isOpen flag
 * and options text. functionCode and options are trimmed, with null kept as null; tenantId and
 * isOpen are stored as given.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One row of t_tenant_function_config (租户功能点配置). The id comes from BaseEntity.
 */
public class TTenantFunctionConfigEntity extends BaseEntity {
    private Long tenantId;

    private String functionCode;

    private Integer isOpen;

    private String options;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode == null ? null : functionCode.trim();
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        // The options text is only trimmed; its content is not checked here.
        this.options = options == null ? null : options.trim();
    }
}
