/*
 * Lombok request with a company id and ratio and period strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class InsertSimpleCollectionRequest {
    private String ratio;
    private Long companyId;
    private String period;
}
