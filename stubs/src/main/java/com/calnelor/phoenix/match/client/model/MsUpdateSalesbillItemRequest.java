// Stand-in for the maker's match (salesbill matching) service client SDK (not available): salesbill payment update.
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsUpdateSalesbillItemRequest {
    private Long purchaserGroupId;
    private String salesbillNo;
    private Integer paymentStatus;
    private String paymentDate;
}
