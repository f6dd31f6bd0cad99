/*
 * MapStruct mapper that turns customs and covering-warrant criteria or page requests into query
 * parameter beans. It also builds list results by joining each main entity with its item entities,
 * which are grouped in a map by parent id. MapStruct generates the abstract methods. The default
 * list methods loop over the entities and delegate each one to the matching two-argument abstract
 * method.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.CoveringWarrantParamBean;
import com.calnelor.phoenix.pim.bean.CustomsParamBean;
import com.calnelor.phoenix.pim.client.model.MsCoveringWarrantCriteria;
import com.calnelor.phoenix.pim.client.model.MsCustomsCriteria;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsListCoveringWarrantMain;
import com.calnelor.phoenix.pim.client.model.MsListCustomsMain;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

/**
 * The "spring" component model makes the generated implementation a Spring bean that other
 * components can inject.
 */
@Mapper(componentModel = "spring")
public interface CustomsMapper {

    /**
     * 提货凭证查询
     * @param criteria
     * @return
     */
    @Mapping(target = "ids", ignore = true)
    CoveringWarrantParamBean toWarrantParam(MsCoveringWarrantCriteria criteria);

    /**
     * 多个提货凭证
     * @param warrantEntityList
     * @param warrantGroupedByIdMap
     * @return
     */
    default List<MsListCoveringWarrantMain> toWarrantResultList(List<PimInvoiceCoveringWarrantEntity> warrantEntityList, Map<Long, List<PimInvoiceCoveringWarrantItemEntity>> warrantGroupedByIdMap){
        // Null is returned only when both the entity list and the map are null; in every other
        // case both are dereferenced below.
        if(warrantEntityList == null && warrantGroupedByIdMap == null){
            return null;
        }
        // Pre-sized to the entity count, because exactly one result is produced per entity, in the
        // same order as the input list.
        List<MsListCoveringWarrantMain> list = new ArrayList<>(warrantEntityList.size());
        for(PimInvoiceCoveringWarrantEntity entity : warrantEntityList){
            // Items are looked up by the warrant id. For example, entity id 7 with map {7: [a, b]}
            // yields a result with items a and b. An id that is missing from the map passes a null
            // item list to toWarrantResult.
            list.add(toWarrantResult(entity,warrantGroupedByIdMap.get(entity.getId())));
        }
        return list;
    }

    /**
     * 提货凭证+明细
     * @param warrantEntity
     * @param itemEntities
     * @return
     */
    @Mapping(target = "invoiceCoveringWarrantItems", source = "itemEntities")
    MsListCoveringWarrantMain toWarrantResult(PimInvoiceCoveringWarrantEntity warrantEntity, List<PimInvoiceCoveringWarrantItemEntity> itemEntities);

    /**
     * 提货凭证查询参数
     * @param request
     * @return
     */
    CoveringWarrantParamBean toWarrantParam(MsCustomsPageRequest request);

    /**
     * 缴款书查询
     * @param criteria
     * @return
     */
    @Mapping(target = "ids", ignore = true)
    CustomsParamBean toCustomsParam(MsCustomsCriteria criteria);

    /**
     * 缴款书
     * @param customsEntityList
     * @param customsGroupedByIdMap
     * @return
     */
    default List<MsListCustomsMain> toCustomsResultList(List<PimInvoiceCustomsEntity> customsEntityList, Map<Long, List<PimInvoiceCustomsItemEntity>> customsGroupedByIdMap){
        // Same rule as the warrant list: null comes back only when both arguments are null.
        if(customsEntityList == null && customsGroupedByIdMap == null){
            return null;
        }
        // One customs result per entity, kept in input order, so the list is sized to the entity
        // count.
        List<MsListCustomsMain> list = new ArrayList<>(customsEntityList.size());
        for(PimInvoiceCustomsEntity entity : customsEntityList){
            // The customs id selects that record's items. An id with no map entry gives
            // toCustomsResult a null item list.
            list.add(toCustomsResult(entity,customsGroupedByIdMap.get(entity.getId())));
        }
        // The list can be empty when the input entity list is empty; it is never null on this
        // path.
        return list;
    }

    /**
     * 缴款书+明细
     * @param customsEntity
     * @param itemEntities
     * @return
     */
    @Mapping(target = "invoiceCustomsItems", source = "itemEntities")
    MsListCustomsMain toCustomsResult(PimInvoiceCustomsEntity customsEntity, List<PimInvoiceCustomsItemEntity> itemEntities);

    /**
     * 缴款书查询参数
     * @param request
     * @return
     */
    CustomsParamBean toCustomsParam(MsCustomsPageRequest request);
}
