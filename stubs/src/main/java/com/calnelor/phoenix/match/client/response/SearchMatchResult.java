// Stand-in for the maker's match (salesbill matching) service client SDK (not available): matches found.
package com.calnelor.phoenix.match.client.response;

import com.calnelor.phoenix.match.client.model.match.MatchRelationVO;
import java.util.List;
import lombok.Data;

@Data
public class SearchMatchResult {
    private List<MatchRelationVO> matchRelationList;
}
