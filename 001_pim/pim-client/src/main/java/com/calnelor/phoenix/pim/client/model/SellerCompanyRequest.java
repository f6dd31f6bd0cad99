/*
 * Paged search for seller companies by tenant and name, with a match type. The Lombok builder lets
 * a caller set only the fields it needs.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SellerCompanyRequest {
    private Long tenantId;
    private String companyName;
    private String matchType;
    private Integer pageIndex;
    private Integer pageRowCount;
}
