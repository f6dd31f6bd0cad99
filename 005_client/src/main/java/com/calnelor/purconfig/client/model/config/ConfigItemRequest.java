/*
 * Request keyed by group, company and a ConfigItemCodeEnum code.
 */
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigItemRequest {
    private Long groupId;
    private Long companyId;
    private ConfigItemCodeEnum configItemCode;
}
