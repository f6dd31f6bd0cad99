/*
 * Plain data holder pairing a custom export field and value with page, series, user and tenant;
 * Lombok generates accessors, equality, a builder and both constructors.
 */
package com.calnelor.purconfig.client.model.fieldConfig;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CustomExportDTO {
    private Integer pageId;
    private String seriesName;
    private Long seriesNo;
    private Long tenantId;
    private Long fieldGroupIdFk;
    private Long userId;
    private Integer sequence;
    private Integer isUserField;
    private String customExportField;
    private String customExportValue;
}
