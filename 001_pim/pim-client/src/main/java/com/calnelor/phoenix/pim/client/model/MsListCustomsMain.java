/*
 * Holds one customs record: header fields such as ports, dates, parties, trade mode and transport,
 * with its line items nested in invoiceCustomsItems. Dates and totalAmount are plain strings, so
 * no format is enforced here.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListCustomsMain {
    private Long id;
    private String customsCode;
    private String preEntryNo;
    private String contractNo;
    private String deliveryNo;
    private String exportPort;
    private String exportDate;
    private String declareDate;
    private String sendName;
    private String consignName;
    private String tradeMode;
    private String tradeCountry;
    private String transportName;
    private Integer transportType;
    private String totalAmount;
    private String remark;
    private List<MsListCustomsItem> invoiceCustomsItems;
}
