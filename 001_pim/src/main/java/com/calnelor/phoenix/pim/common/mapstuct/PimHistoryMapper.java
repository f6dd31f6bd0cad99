/*
 * Declares the mapping that copies an invoice main entity's id and statuses into a new history
 * entity. It also records which action was performed, where it came from, who performed it and
 * with what remark, and stamps the time of the call.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * Invoice Mapper
 */
@Mapper(componentModel = "spring", imports = Date.class)
public interface PimHistoryMapper {

    /**
     * id is left unset rather than taken from the invoice, whose id goes to invoiceId; opTime
     * comes from the expression new Date(), which is why Date is listed in the mapper's imports.
     */
    @Mappings({
            @Mapping(source = "invoiceMainEntity.id", target = "invoiceId"),
            @Mapping(target = "id", ignore = true),
            @Mapping(target = "opTime", expression = "java(new Date())")
    })
    PimInvoiceHistoryEntity invoiceMainEntityToHistoryEntity(PimInvoiceMainEntity invoiceMainEntity,
                                                             Integer actionFrom,
                                                             Integer actionType,
                                                             Long opUserId,
                                                             String opUserName,
                                                             String opRemark);

}
