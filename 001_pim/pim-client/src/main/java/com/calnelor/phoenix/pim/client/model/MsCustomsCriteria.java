/*
 * Customs search criteria, in which ids is one String and the declare date and total amount ranges
 * are each given as a min and max string pair.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsCustomsCriteria {
    private String ids;
    private String customsCode;
    private String contractNo;
    private String deliveryNo;
    private String exportPort;
    private String sendName;
    private String minDeclareDate;
    private String maxDeclareDate;
    private String minTotalAmount;
    private String maxTotalAmount;
}
