package com.calnelor.phoenix.pim.sqs.janus.model;

/**
 * 税件发票信息基础
 *
 */
public class TaxWareInvoiceBaseModel {

}
