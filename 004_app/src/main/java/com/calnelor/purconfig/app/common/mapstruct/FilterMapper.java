/*
 * Declares conversions between the app's and the client's invoice filter lists in both directions,
 * and from the client's invoice info response to the app's, implemented by the Spring bean
 * FilterMapperImpl.
 */
package com.calnelor.purconfig.app.common.mapstruct;

import com.calnelor.purconfig.app.model.InvoiceFilter;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FilterMapper {

    List<MsInvoiceFilter> toMsInvoiceFilter(final List<InvoiceFilter> invoiceFilters);

    List<InvoiceFilter> toInvoiceFilter(final List<MsInvoiceFilter> msInvoiceFilters);

    InvoiceInfoResponse toInvoiceInfoResponse(final MsInvoiceInfoResponse msInvoiceInfoResponse);
}
