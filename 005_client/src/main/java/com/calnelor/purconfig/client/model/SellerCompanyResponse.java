/*
 * Reply with code, msg, a list of rows and a total; @Builder and both constructors let it be built
 * fluently or created empty.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SellerCompanyResponse {
    private Integer code;
    private String msg;
    private List<SellerCompanyResult> rows;
    private Integer total;

    /**
     * Each row holds a company id, name and tax number, all as strings.
     */
    @Data
    public static class SellerCompanyResult {
        private String companyId;
        private String companyName;
        private String companyTaxNo;
    }
}
