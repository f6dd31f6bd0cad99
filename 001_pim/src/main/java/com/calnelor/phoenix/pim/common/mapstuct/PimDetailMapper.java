/*
 * Declares the conversions that join invoice line items with their parent invoice to form detail
 * rows (MsDetailRow) or detail beans, plus a bean-to-row list conversion and a parameter-group
 * list conversion. The two default methods walk an item list and look up each item's parent in a
 * map keyed by invoice id. They hand each pair to the matching single-pair mapping. The abstract
 * methods are implemented by PimDetailMapperImpl, a Spring component.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsDetailRow;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * 发票明细单据Mapper
 */
@Mapper(componentModel = "spring")
public interface PimDetailMapper {

    /**
     * Only the invoice row's id is taken explicitly, and it is stored as invoiceId, while the
     * item's own id goes to itemId; properties with the same name on both sides, such as the row's
     * purchaser and seller fields, are mapped by name without being listed.
     */
    @Mappings({
            @Mapping(source = "itemEntity.amountWithoutTax", target = "amountWithoutTax"),
            @Mapping(source = "itemEntity.taxAmount", target = "taxAmount"),
            @Mapping(source = "itemEntity.amountWithTax", target = "amountWithTax"),
            @Mapping(source = "itemEntity.invoiceNo", target = "invoiceNo"),
            @Mapping(source = "itemEntity.invoiceCode", target = "invoiceCode"),
            @Mapping(source = "itemEntity.taxRate", target = "taxRate"),
            @Mapping(source = "itemEntity.id", target = "itemId"),
            @Mapping(source = "msPimInvoiceRow.id", target = "invoiceId")
    })
    MsDetailRow itemAndInvoiceToRow(PimInvoiceItemEntity itemEntity, MsPimInvoiceRow msPimInvoiceRow);

    /**
     * Converts each bean to a row in list order; a null list gives null.
     */
    List<MsDetailRow> beanToRow(List<PimDetailInvoiceBean> pimDetailInvoiceNos);

    /**
     * Precondition: invoiceRowMap must be non-null whenever the list has elements, and no element
     * may be null, because getInvoiceId is called on each one. An item whose invoiceId has no
     * entry in the map still yields a row, holding only item fields.
     */
    default List<MsDetailRow> itemListAndInvoiceMapToRowList(List<PimInvoiceItemEntity> pimInvoiceItemEntities,
                                                       Map<Long, MsPimInvoiceRow> invoiceRowMap) {
        if (pimInvoiceItemEntities==null) {
            return null;
        }

        // Pre-sized to the input, and the result holds one row per item in the same order.
        List<MsDetailRow> list = new ArrayList<>(pimInvoiceItemEntities.size());
        for ( PimInvoiceItemEntity pimInvoiceItemEntity : pimInvoiceItemEntities ) {
            // Example: items A (invoiceId 7) and B (invoiceId 9) with a map holding only 7 give
            // two rows; A's row carries row 7's id and parties, and B's row leaves invoiceId and
            // the other invoice-level fields unset.
            list.add(itemAndInvoiceToRow(pimInvoiceItemEntity, invoiceRowMap.get(pimInvoiceItemEntity.getInvoiceId())));
        }

        return list;
    }

    /**
     * Same field routing as itemAndInvoiceToRow, but the invoice side is the main invoice entity
     * and the target is a bean.
     */
    @Mappings({
            @Mapping(source = "itemEntity.amountWithoutTax", target = "amountWithoutTax"),
            @Mapping(source = "itemEntity.taxAmount", target = "taxAmount"),
            @Mapping(source = "itemEntity.amountWithTax", target = "amountWithTax"),
            @Mapping(source = "itemEntity.invoiceNo", target = "invoiceNo"),
            @Mapping(source = "itemEntity.invoiceCode", target = "invoiceCode"),
            @Mapping(source = "itemEntity.taxRate", target = "taxRate"),
            @Mapping(source = "itemEntity.id", target = "itemId"),
            @Mapping(source = "mainEntity.id", target = "invoiceId")
    })
    PimDetailInvoiceBean itemAndInvoiceToBean(PimInvoiceItemEntity itemEntity, PimInvoiceMainEntity mainEntity);

    default List<PimDetailInvoiceBean> itemListAndInvoiceMapToBeanList(List<PimInvoiceItemEntity> pimInvoiceItemEntities,
                                                             Map<Long, PimInvoiceMainEntity> invoiceEntityMap) {
        if (pimInvoiceItemEntities==null) {
            return null;
        }

        List<PimDetailInvoiceBean> list = new ArrayList<>(pimInvoiceItemEntities.size());
        for ( PimInvoiceItemEntity pimInvoiceItemEntity : pimInvoiceItemEntities ) {
            // Same lookup as the row variant: a missing map entry passes null, so the bean gets
            // item fields only, and a null map fails on the first element.
            list.add(itemAndInvoiceToBean(pimInvoiceItemEntity, invoiceEntityMap.get(pimInvoiceItemEntity.getInvoiceId())));
        }

        return list;
    }

    /**
     * Converts each parameter group, copying every parameter's key, value and condition into the
     * invoice-side parameter types.
     */
    List<MsPimInvoiceParamGroup> detailParamToInvoiceParam(List<MsParamGroup> msParamGroupList);
}
