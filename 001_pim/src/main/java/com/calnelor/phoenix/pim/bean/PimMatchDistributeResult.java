/*
 * Holds one match result for the integration bus: the invoice, both group ids, the match type and
 * its original business numbers.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Match result pushed to the integration bus.
 */
@Data
public class PimMatchDistributeResult {
    private String customerNo;
    private String invoiceNo;
    private Long purchaserGroupId;
    private Long sellerGroupId;
    private String groupFlag;
    private Integer matchType;
    private List<String> originalBussinessNos;
}
