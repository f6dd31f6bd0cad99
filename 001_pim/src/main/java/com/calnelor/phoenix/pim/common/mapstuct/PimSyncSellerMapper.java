/*
 * Declares MapStruct mappings, registered as a Spring bean, that project the three seller sync
 * main types (direct, manual, extract) onto two small beans. The red-info bean carries the origin
 * invoice and red-notification fields; the check-match bean carries the amounts, status and
 * business number. A final method merges a stored PimInvoiceMainEntity with a check-match bean
 * into an MsTransform that holds both the new and the original figures. The three methods in each
 * group have the same field list, so a field change made in only one of them leaves the other
 * source types mapped differently.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerCheckMatchBean;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerRedInfoBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * The Spring component model lets callers inject the implementation instead of constructing it.
 */
@Mapper(componentModel = "spring")
public interface PimSyncSellerMapper {

  /**
   * direct main bean -> red bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // Under ignoreByDefault, any target property not listed stays unset. Each same-named line is
      // therefore what actually copies that field, and deleting one drops it from the red bean.
      @Mapping(target = "originInvoiceNo", source = "originInvoiceNo"),
      @Mapping(target = "originInvoiceCode", source = "originInvoiceCode"),
      @Mapping(target = "redNotificationNo", source = "redNotificationNo"),
      @Mapping(target = "redUserId", source = "redUserId"),
      @Mapping(target = "redUserName", source = "redUserName"),
      @Mapping(target = "redRemark", source = "redRemark"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
  })
  PimSyncSellerRedInfoBean sellerDirectToRedBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain);

  /**
   * manual main bean -> red bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // Same seven fields as the direct variant, read from the manual main type.
      @Mapping(target = "originInvoiceNo", source = "originInvoiceNo"),
      @Mapping(target = "originInvoiceCode", source = "originInvoiceCode"),
      @Mapping(target = "redNotificationNo", source = "redNotificationNo"),
      @Mapping(target = "redUserId", source = "redUserId"),
      @Mapping(target = "redUserName", source = "redUserName"),
      @Mapping(target = "redRemark", source = "redRemark"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
  })
  PimSyncSellerRedInfoBean sellerManualToRedBean(MsPimInvoiceSyncSellerManualMain sellerManualMain);

  /**
   * extract main bean -> red bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // Same seven fields again, read from the extract main type.
      @Mapping(target = "originInvoiceNo", source = "originInvoiceNo"),
      @Mapping(target = "originInvoiceCode", source = "originInvoiceCode"),
      @Mapping(target = "redNotificationNo", source = "redNotificationNo"),
      @Mapping(target = "redUserId", source = "redUserId"),
      @Mapping(target = "redUserName", source = "redUserName"),
      @Mapping(target = "redRemark", source = "redRemark"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
  })
  PimSyncSellerRedInfoBean sellerExtractToRedBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain);

  /**
   * direct main bean -> checkmatch bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // The source property is spelled bussinessNo and the target businessNo, so under
      // ignoreByDefault this explicit line is the only way businessNo gets filled.
      @Mapping(target = "amountWithoutTax", source = "amountWithoutTax"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
      @Mapping(target = "taxAmount", source = "taxAmount"),
      @Mapping(target = "status", source = "status"),
      @Mapping(target = "businessNo", source = "bussinessNo"),
  })
  PimSyncSellerCheckMatchBean sellerDirectToCheckMatchBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain);

  /**
   * manual main bean -> checkmatch bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // Same five fields as the direct variant, including the bussinessNo-to-businessNo rename,
      // read from the manual main type.
      @Mapping(target = "amountWithoutTax", source = "amountWithoutTax"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
      @Mapping(target = "taxAmount", source = "taxAmount"),
      @Mapping(target = "status", source = "status"),
      @Mapping(target = "businessNo", source = "bussinessNo"),
  })
  PimSyncSellerCheckMatchBean sellerManualToCheckMatchBean(MsPimInvoiceSyncSellerManualMain sellerManualMain);

  /**
   * extract main bean -> checkmatch bean
   */
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      // Same five fields again, read from the extract main type.
      @Mapping(target = "amountWithoutTax", source = "amountWithoutTax"),
      @Mapping(target = "amountWithTax", source = "amountWithTax"),
      @Mapping(target = "taxAmount", source = "taxAmount"),
      @Mapping(target = "status", source = "status"),
      @Mapping(target = "businessNo", source = "bussinessNo"),
  })
  PimSyncSellerCheckMatchBean sellerExtractToCheckMatchBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain);


  /**
   * This method has no ignoreByDefault, so MsTransform properties not listed here may still be
   * filled by matching name from either parameter.
   */
  @Mappings({
      // Both parameters carry amount and status properties, so each target names its parameter
      // explicitly. Check-match values become the current figures, entity values become the
      // origin* ones, and invoiceId is taken from the entity id. Example: entity amountWithTax 100
      // and check-match amountWithTax 80 give amountWithTax 80 and originAmountWithTax 100.
      @Mapping(target = "amountWithoutTax", source = "checkMatchBean.amountWithoutTax"),
      @Mapping(target = "amountWithTax", source = "checkMatchBean.amountWithTax"),
      @Mapping(target = "taxAmount", source = "checkMatchBean.taxAmount"),
      @Mapping(target = "status", source = "checkMatchBean.status"),
      @Mapping(target = "originAmountWithoutTax", source = "invoiceEntity.amountWithoutTax"),
      @Mapping(target = "originAmountWithTax", source = "invoiceEntity.amountWithTax"),
      @Mapping(target = "originTaxAmount", source = "invoiceEntity.taxAmount"),
      @Mapping(target = "originStatus", source = "invoiceEntity.status"),
      @Mapping(target = "invoiceId", source = "invoiceEntity.id"),
  })
  MsTransform invoiceEntityAndCheckMatchBeanToMsTransForm(PimInvoiceMainEntity invoiceEntity,
                                                          PimSyncSellerCheckMatchBean checkMatchBean);
}
