// Stand-in for the maker's casm (supplier index) service client SDK (not available): label lookup by tax number.
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsGetCasLabelByTaxNoRequest {
    private Long groupid;
    private String taxNo;
}
