/*
 * Links an invoice to a business record by id and number, with the match amount kept as a string.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsMatchBean {
    private Long invoiceId;
    private Long bussinessId;
    private String bussinessNo;
    private Integer matchType;
    private String matchAmount;
    private String ableConfirm;
    private String salesbillType;
    private String salesbillChargeUpNo;
    private Integer salesbillChargeUpStatus;
}
