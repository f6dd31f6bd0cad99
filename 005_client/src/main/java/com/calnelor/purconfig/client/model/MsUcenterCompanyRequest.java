/*
 * Paged company lookup by tax number, using page and row.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUcenterCompanyRequest {
    private Integer page;
    private Integer row;
    private String taxNum;
}
