// Stand-in for the maker's casm service client SDK (not available): supplier search reply.
package com.calnelor.phoenix.casm.model;

import java.util.List;

import lombok.Data;

@Data
public class MsListCasResult {
    private Integer code;
    private String message;
    private CasResult result;

    @Data
    public static class CasResult {
        private Integer suppliersTotal;
        private List<CasInfo> casInfos;
    }

    @Data
    public static class CasInfo {
        private Long id;
        private String enterpriseName;
        private String casTaxNo;
    }
}
