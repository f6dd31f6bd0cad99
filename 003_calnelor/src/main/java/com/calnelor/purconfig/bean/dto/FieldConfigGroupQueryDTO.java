/*
 * Built through the builder or the constructors and passed to
 * FieldConfigGroupDaoExt.selectFieldConfigGroup, which filters by both fields.
 */
package com.calnelor.purconfig.bean.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 租户字段配置查询条件：租户ID、字段名称
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FieldConfigGroupQueryDTO {

    private Long tenantId;

    private String extName;
}
