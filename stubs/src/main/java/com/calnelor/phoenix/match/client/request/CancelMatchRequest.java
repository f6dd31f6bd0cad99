// Stand-in for the maker's match (salesbill matching) service client SDK (not available): cancel matches.
package com.calnelor.phoenix.match.client.request;

import java.util.List;
import lombok.Data;

@Data
public class CancelMatchRequest {
    private List<Long> ids;
    private Integer operateType;
    private Long sysOrgId;
}
