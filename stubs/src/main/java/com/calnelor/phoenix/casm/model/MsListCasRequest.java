// Stand-in for the maker's casm service client SDK (not available): supplier search request.
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsListCasRequest {
    private Integer casType;
    private Long groupid;
    private Long operatorId;
    private String param;
    private Integer currentPage;
    private Integer pageSize;

    public MsListCasRequest casType(Integer casType) {
        this.casType = casType;
        return this;
    }
}
