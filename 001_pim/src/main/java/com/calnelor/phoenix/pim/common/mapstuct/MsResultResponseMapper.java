/*
 * Copies the type, code and number of a tax-ware invoice model into a new all-elements request; a
 * null model gives null.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;

import org.springframework.stereotype.Component;

/**
 * Builds the all-elements request of a pushed tax-ware invoice.
 */
@Component
public class MsResultResponseMapper {

    public MsInvoiceAllElementRequest map(TaxWareInvoiceModel invoiceModel) {
        if (invoiceModel == null) {
            return null;
        }
        // Only these three fields come from the model; nothing else of the request is filled here.
        MsInvoiceAllElementRequest request = new MsInvoiceAllElementRequest();
        request.setInvoiceType(invoiceModel.getInvoiceType());
        request.setInvoiceCode(invoiceModel.getInvoiceCode());
        request.setInvoiceNo(invoiceModel.getInvoiceNo());
        return request;
    }
}
