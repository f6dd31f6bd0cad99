/*
 * Lombok paged query by code, name and purchaser; the page size is named pageRowCount.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ListConfigGroupRequest {
    private String configGroupCode;
    private String configGroupName;
    private String purchaserName;
    private Integer pageIndex;
    private Integer pageRowCount;
}
