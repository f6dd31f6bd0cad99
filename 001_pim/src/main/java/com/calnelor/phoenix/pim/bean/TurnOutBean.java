package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * A turn-out (进项转出) change of one invoice.
 */
@Data
public class TurnOutBean {
    private String invoiceCode;
    private String invoiceNo;
    private Integer turnOutStatus;
    private Integer turnOutType;
    private String turnOutAmount;
    private String turnOutPeriod;
}
