package com.calnelor.phoenix.pim.sqs.janus.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A tax-ware invoice push: changeType "1" changes the status only, "2" the whole invoice.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaxWareInvoiceModel extends TaxWareInvoiceBaseModel {
    private String invoiceType;
    private String invoiceCode;
    private String invoiceNo;
    private String changeType;
    private Object status;
}
