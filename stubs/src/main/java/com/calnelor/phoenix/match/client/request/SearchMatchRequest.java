// Stand-in for the maker's match (salesbill matching) service client SDK (not available): search the matches of invoices.
package com.calnelor.phoenix.match.client.request;

import java.util.List;
import lombok.Data;

@Data
public class SearchMatchRequest {
    private List<Long> ids;
    private Integer status;
}
