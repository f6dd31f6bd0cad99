/*
 * Lombok @Data bean carrying an original invoice number and code, red notification and user
 * details, and a tax-inclusive amount.
 */
package com.calnelor.phoenix.pim.bean.sync;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PimSyncSellerRedInfoBean {

    private String originInvoiceNo;
    private String originInvoiceCode;
    private String redNotificationNo;
    private Long redUserId;
    private String redUserName;
    private String redRemark;
    private BigDecimal amountWithTax;

}
