/*
 * Converts criteria and page requests into the parameter beans of the customs and covering-warrant
 * queries, and builds result objects from a main entity plus its item entities. Every conversion
 * goes through map, which creates a fresh target from a supplier and fills it from the source via
 * PimBeanUtil.copyProperties; mapList applies the same step to each element. Criteria conversions
 * then clear ids on the bean, while the page-request conversions keep whatever the copy set.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.CoveringWarrantParamBean;
import com.calnelor.phoenix.pim.bean.CustomsParamBean;
import com.calnelor.phoenix.pim.client.model.MsCoveringWarrantCriteria;
import com.calnelor.phoenix.pim.client.model.MsCustomsCriteria;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsListCoveringWarrantItem;
import com.calnelor.phoenix.pim.client.model.MsListCoveringWarrantMain;
import com.calnelor.phoenix.pim.client.model.MsListCustomsItem;
import com.calnelor.phoenix.pim.client.model.MsListCustomsMain;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemEntity;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * The CustomsMapper: properties map by name, the criteria's ids are not taken over.
 */
@Component
public class CustomsMapperImpl implements CustomsMapper {

    @Override
    public CoveringWarrantParamBean toWarrantParam(MsCoveringWarrantCriteria criteria) {
        if (criteria == null) {
            return null;
        }
        CoveringWarrantParamBean bean = map(criteria, CoveringWarrantParamBean::new);
        // Clears ids after the copy, so ids carried on the criteria never reach the parameter
        // bean; the page-request overload below does not clear them.
        bean.setIds(null);
        return bean;
    }

    @Override
    public MsListCoveringWarrantMain toWarrantResult(PimInvoiceCoveringWarrantEntity warrantEntity, List<PimInvoiceCoveringWarrantItemEntity> itemEntities) {
        // Returns null only when both inputs are null; a null entity with items yields an empty
        // main holding the mapped items, and an entity without items yields the mapped main with
        // null items.
        if (warrantEntity == null && itemEntities == null) {
            return null;
        }
        MsListCoveringWarrantMain main = warrantEntity == null ? new MsListCoveringWarrantMain() : map(warrantEntity, MsListCoveringWarrantMain::new);
        // mapList passes null through, so a null item list leaves the items property null rather
        // than empty, while an empty list gives an empty list.
        main.setInvoiceCoveringWarrantItems(mapList(itemEntities, MsListCoveringWarrantItem::new));
        return main;
    }

    @Override
    public CoveringWarrantParamBean toWarrantParam(MsCustomsPageRequest request) {
        return request == null ? null : map(request, CoveringWarrantParamBean::new);
    }

    @Override
    public CustomsParamBean toCustomsParam(MsCustomsCriteria criteria) {
        if (criteria == null) {
            return null;
        }
        // Same order as the warrant criteria: copy first, then drop the ids the copy may have
        // taken over.
        CustomsParamBean bean = map(criteria, CustomsParamBean::new);
        bean.setIds(null);
        return bean;
    }

    @Override
    public MsListCustomsMain toCustomsResult(PimInvoiceCustomsEntity customsEntity, List<PimInvoiceCustomsItemEntity> itemEntities) {
        if (customsEntity == null && itemEntities == null) {
            return null;
        }
        MsListCustomsMain main = customsEntity == null ? new MsListCustomsMain() : map(customsEntity, MsListCustomsMain::new);
        main.setInvoiceCustomsItems(mapList(itemEntities, MsListCustomsItem::new));
        return main;
    }

    @Override
    public CustomsParamBean toCustomsParam(MsCustomsPageRequest request) {
        return request == null ? null : map(request, CustomsParamBean::new);
    }

    /**
     * The target is created before copying so the copy fills a new instance; callers check the
     * source for null before getting here.
     */
    private static <T> T map(Object source, Supplier<T> target) {
        T result = target.get();
        PimBeanUtil.copyProperties(source, result);
        return result;
    }

    private static <T> List<T> mapList(List<?> sources, Supplier<T> target) {
        // Each element gets its own new instance from the supplier, keeping the order of the
        // source list.
        return sources == null ? null : sources.stream().map(s -> map(s, target)).collect(Collectors.toList());
    }
}
