/*
 * Converts lists of invoice filters in both directions between app and client models, and maps the
 * client's invoice info response to the app's; MapStruct implements it as a Spring bean.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.model.InvoiceFilter;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FilterMapper {
    /**
     * These two list methods mirror each other, each converting element by element.
     */
    List<MsInvoiceFilter> toMsInvoiceFilter(List<InvoiceFilter> invoiceFilterList);
    List<InvoiceFilter> toInvoiceFilter(List<MsInvoiceFilter> msInvoiceFilterList);
    InvoiceInfoResponse toInvoiceInfoResponse(MsInvoiceInfoResponse msInvoiceInfoResponse);
}
