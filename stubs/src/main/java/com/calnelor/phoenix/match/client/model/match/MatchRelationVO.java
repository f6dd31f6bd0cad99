// Stand-in for the maker's match (salesbill matching) service client SDK (not available): an invoice-salesbill match.
package com.calnelor.phoenix.match.client.model.match;

import lombok.Data;

@Data
public class MatchRelationVO {
    private Long invoiceId;
    private Long salesbillId;
    private String salesbillNo;
}
