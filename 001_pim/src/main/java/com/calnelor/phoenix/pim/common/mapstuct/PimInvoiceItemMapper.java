/*
 * Declares the Spring-managed mapping contract that turns invoice line details from two sources
 * into PimInvoiceItemEntity rows, one at a time or as lists. TaxWareInvoiceDetail carries its five
 * amount fields as strings, so those fields go through stringToBigDecimal. The
 * PurchaserAssistInvoiceDetail overload has no such qualifiers.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring")
public interface PimInvoiceItemMapper {
    @Mappings({
            @Mapping(target = "quantity",  qualifiedByName ="StringToBigDecimal"),
            @Mapping(target = "unitPrice",  qualifiedByName ="StringToBigDecimal"),
            @Mapping(target = "amountWithoutTax",  qualifiedByName ="StringToBigDecimal"),
            @Mapping(target = "taxAmount",  qualifiedByName ="StringToBigDecimal"),
            @Mapping(target = "amountWithTax",  qualifiedByName ="StringToBigDecimal")
    })
    PimInvoiceItemEntity mapEntity(TaxWareInvoiceDetail taxWareInvoiceDetail);

    PimInvoiceItemEntity mapEntity(PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail detail);


    List<PimInvoiceItemEntity> taxWareInvoiceDetailMapEntities(List<TaxWareInvoiceDetail> taxWareInvoiceDetails);

    List<PimInvoiceItemEntity> purchaserAssistInvoiceDetailMapEntities(List<PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail> taxWareInvoiceDetails);

    /**
     * Blank or null input yields null instead of throwing. Any other text goes straight to the
     * BigDecimal constructor, so "12.50" becomes 12.50 with scale 2 and "abc" throws
     * NumberFormatException.
     */
    @Named("StringToBigDecimal")
    default BigDecimal stringToBigDecimal(String str) {
        if(StringUtils.isNotBlank(str)){
            return new BigDecimal(str);
        }
        return null;
    }
}
