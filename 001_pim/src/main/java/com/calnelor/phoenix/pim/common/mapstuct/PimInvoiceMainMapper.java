/*
 * Defines how invoice headers from two sources become PimInvoiceMainEntity objects keyed by a
 * caller-supplied id. Source status codes pass through updateStatus, and the purchaser-assist red
 * flag passes through updateRedStatus. Fields marked ignored are filled only by the matching
 * @AfterMapping update overload. That overload reads source codes and sets flags, invoice type or
 * image URLs on the already-populated entity, so it has to run after the field copy.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.util.Map;

import lombok.NonNull;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring")
public interface PimInvoiceMainMapper {
    /**
     * Bank info is renamed into the bank name-account fields. Both flags are excluded because the
     * TaxWare update hook derives them.
     */
    @Mappings({
            @Mapping(target = "purchaserBankNameAccount",  source = "taxWareInvoice.purchaserBankInfo"),//uc.PurchaserBankInfo -->pim.PurchaserBankNameAccount
            @Mapping(target = "sellerBankNameAccount",  source = "taxWareInvoice.sellerBankInfo"),//uc.SellerBankInfo -->pim.SellerBankNameAccount
            @Mapping(target = "status",  source = "taxWareInvoice.status",qualifiedByName ="updateStatus"),//uc.status -->pim.status
            @Mapping(target = "specialInvoiceFlag",  ignore =true),
            @Mapping(target = "saleListFlag",  ignore =true)

    })
    PimInvoiceMainEntity mapEntity(Long id,TaxWareInvoice taxWareInvoice);


    /**
     * invoiceType and both image URLs are excluded here and set only by the purchaser-assist
     * update hook.
     */
    @Mappings({
            @Mapping(target = "recogDeductionImageUrl", ignore = true),//uc.recogDeductionImageUrl-->pim.recogDeductionImageUrl
            @Mapping(target = "recogInvoiceImageUrl",   ignore = true),//uc.recogInvoiceImageUrl -->pim.recogInvoiceImageUrl
            @Mapping(target = "invoiceType",  ignore =true),//uc.invoiceType -->pim.invoiceType
            @Mapping(target = "status",   source = "invoice.status",qualifiedByName ="updateStatus"),//uc.status -->pim.status
            @Mapping(target = "redStatus",   source = "invoice.redFlag",qualifiedByName ="updateRedStatus")//uc.redFlag -->pim.redStatus
    })
    PimInvoiceMainEntity mapEntity(Long id, PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice);

    @Named("updateStatus")
    static Integer updateStatus(@NonNull Object status) {
        // The map is rebuilt on every call and matched on status.toString(), so Integer 0 and
        // String "0" both give 2. "-1" and "3" both give 8, and any unlisted code, such as "5",
        // falls back to 7.
        Map<String, Integer> map = Maps.newHashMapWithExpectedSize(7);
        map.put("0", 2);//上传成功
        map.put("1", 1);//上传中
        map.put("2", 3);//上传失败
        map.put("-1", 8);//作废
        map.put("-2", 7);//转红中
        map.put("-9", 0);//发票拆分验真状态
        map.put("3", 8);//双加中-->状态置为作废

        return map.getOrDefault(status.toString(), 7);
    }

    @Named("updateRedStatus")
    default Integer updateRedStatus(@NonNull Integer status) {
        // Keys compare as Integers: flag 2 gives 4, and any flag outside 1 to 4 gives 0.
        Map<Integer, Integer> map = Maps.newHashMapWithExpectedSize(4);
        map.put(1, 1);//转红中
        map.put(2, 4);//红票有效
        map.put(3, 3);//红票作废
        map.put(4, 5);//无

        return map.getOrDefault(status, 0);
    }

    @AfterMapping
    default void update(@NonNull TaxWareInvoice taxWareInvoice, @MappingTarget PimInvoiceMainEntity pimInvoiceMainEntity) {
        //专票
        if ("06".equals(taxWareInvoice.getSpecialType())) {
            // Only specialType "06" or "18" sets specialInvoiceFlag, to 1 or 2. Other values leave
            // it unset.
            pimInvoiceMainEntity.setSpecialInvoiceFlag(1);
        }
        //海关进口增值税
        if ("18".equals(taxWareInvoice.getSpecialType())) {
            pimInvoiceMainEntity.setSpecialInvoiceFlag(2);
        }
        //清单标记
        if ("0".equals(taxWareInvoice.getIsSaleList())) {
            // isSaleList "0" gives saleListFlag 2 and "1" gives 1. Other values leave it unset.
            pimInvoiceMainEntity.setSaleListFlag(2);
        }
        //清单标记
        if ("1".equals(taxWareInvoice.getIsSaleList())) {
            pimInvoiceMainEntity.setSaleListFlag(1);
        }

    }

    @AfterMapping
    default void update(@NonNull PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice, @MappingTarget PimInvoiceMainEntity pimInvoiceMainEntity) {
        //原始发票
        if ("c".equals(invoice.getInvoiceType())) {
            // Only five codes set invoiceType: "c", "s" and "ce" are kept, "j" becomes "v", and
            // "cj" becomes "ju". Anything else leaves it unset.
            pimInvoiceMainEntity.setInvoiceType("c");
        }
        //专用发票
        if ("s".equals(invoice.getInvoiceType())) {
            pimInvoiceMainEntity.setInvoiceType("s");
        }
        //机动车销售
        if ("ce".equals(invoice.getInvoiceType())) {
            pimInvoiceMainEntity.setInvoiceType("ce");
        }
        //通用机打发票
        if ("j".equals(invoice.getInvoiceType())) {
            pimInvoiceMainEntity.setInvoiceType("v");
        }
        //通行费发票
        if ("cj".equals(invoice.getInvoiceType())) {
            pimInvoiceMainEntity.setInvoiceType("ju");
        }


        //发票图片
        if ("1".equals(invoice.getSheetIndex())) {
            // The one imgUrl goes to the invoice image field for sheetIndex "1" and to the
            // deduction image field for "2". Any other index stores it nowhere.
            pimInvoiceMainEntity.setRecogInvoiceImageUrl(invoice.getImgUrl());

        }
        //抵扣联图片
        if ("2".equals(invoice.getSheetIndex())) {
            pimInvoiceMainEntity.setRecogDeductionImageUrl(invoice.getImgUrl());
        }

    }


}
