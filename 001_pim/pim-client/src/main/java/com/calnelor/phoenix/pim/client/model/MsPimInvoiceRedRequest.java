/*
 * Carries the data for marking an invoice red: the red notification number, a remark, and the id
 * and name of the user doing it. Each fluent setter assigns one field and returns this, so a
 * request can be built in one chained expression.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceRedRequest {
    private String redNotificationNo;
    private String redRemark;
    private Long redUserId;
    private String redUserName;

    public MsPimInvoiceRedRequest redNotificationNo(String redNotificationNo) {
        this.redNotificationNo = redNotificationNo;
        return this;
    }

    public MsPimInvoiceRedRequest redRemark(String redRemark) {
        this.redRemark = redRemark;
        return this;
    }

    public MsPimInvoiceRedRequest redUserId(Long redUserId) {
        this.redUserId = redUserId;
        return this;
    }

    public MsPimInvoiceRedRequest redUserName(String redUserName) {
        this.redUserName = redUserName;
        return this;
    }
}
