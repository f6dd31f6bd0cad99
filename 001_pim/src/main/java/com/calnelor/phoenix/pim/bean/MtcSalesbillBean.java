package com.calnelor.phoenix.pim.bean;

import java.util.Date;
import lombok.Data;

/**
 * Salesbill as returned by the match service.
 */
@Data
public class MtcSalesbillBean {
    private Long salesbillId;
    private String salesbillNo;
    private Date createTime;
}
