// Stand-in for the maker's match (salesbill matching) service client SDK (not available): salesbill charge-up update.
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsUpdateSalesbillChargeUpStatusRequest {
    private Long groupId;
    private String salesBillNo;
    private String chargeUpNo;
    private Integer chargeUpStatus;
}
