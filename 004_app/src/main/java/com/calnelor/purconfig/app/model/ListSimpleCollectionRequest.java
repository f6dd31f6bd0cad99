/*
 * Lombok paged query by company, ratio and period, sized by pageRowCount.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ListSimpleCollectionRequest {
    private String companyName;
    private String ratio;
    private String period;
    private Integer pageIndex;
    private Integer pageRowCount;
}
