/*
 * Holds the filter values of a customs declaration query. Dates and total amounts come as text,
 * each bounded by a min and a max field.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Filters of the customs declaration (报关单) query.
 */
@Data
public class CustomsParamBean {
    private List<Long> ids;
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
