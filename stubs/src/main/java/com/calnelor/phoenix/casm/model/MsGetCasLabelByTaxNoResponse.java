// Stand-in for the maker's casm (supplier index) service client SDK (not available): labels found for a tax number.
package com.calnelor.phoenix.casm.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetCasLabelByTaxNoResponse {
    private Integer code;
    private String message;
    private List<MsCasLabelInfo> result;
}
