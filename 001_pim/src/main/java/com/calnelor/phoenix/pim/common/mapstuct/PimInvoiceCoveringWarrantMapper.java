/*
 * Declares the mapping from a customs payment form to a covering warrant entity. It renames
 * customsPaymentNo to taxBillNo and paperDrewDate to issuingDate, and maps other same-named
 * properties by name.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface PimInvoiceCoveringWarrantMapper {
    @Mappings({
            @Mapping(target = "taxBillNo", source = "customsPaymentNo"),
            @Mapping(target = "issuingDate", source = "paperDrewDate")
    })
    PimInvoiceCoveringWarrantEntity mapEntity(TaxWareCustomsPaymentForm taxWareCustomsPaymentForm);
}
