// Stand-in for the maker's match (salesbill matching) service client SDK (not available): create a match.
package com.calnelor.phoenix.match.client.request;

import java.util.List;
import lombok.Data;

@Data
public class MatchRequest {
    private List<Long> invoiceIds;
    private List<Long> salesBillIds;
    private Integer matchType;
    private Boolean ableConfirm;
    private Long sysOrgId;
}
