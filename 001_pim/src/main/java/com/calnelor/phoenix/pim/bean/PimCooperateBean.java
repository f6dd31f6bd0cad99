package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * Invoice state sent to the seller side and the cooperation bus.
 */
@Data
public class PimCooperateBean {
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private String invoiceCode;
    private String invoiceNo;
    private Integer status;
    private Integer authStatus;
    private String authBussiDate;
    private Integer paymentStatus;
    private String paymentDate;
    private String scanImageUrl;
    private Long scanTime;
}
