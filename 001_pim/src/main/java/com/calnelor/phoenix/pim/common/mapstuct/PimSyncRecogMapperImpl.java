/*
 * Implements PimSyncRecogMapper with explicit setter calls. convertRecogPimInvoiceRequest takes
 * one DiscernData, fills the request's attachment list, main record and detail list through the
 * other converters, then stamps a fixed reqFrom and a newly drawn msgId. Each converter returns
 * null for a null argument, and the list converters map element by element, so missing input
 * surfaces as null fields or null list entries rather than empty objects. The string ids orgId,
 * tenantId and imageId are parsed to Long, and parsing throws NumberFormatException on text that
 * is not a decimal long.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAttachImage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.sqs.PubSubRecogSyncInvoice;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Mapper implementation .
 */
@Component
public class PimSyncRecogMapperImpl implements PimSyncRecogMapper {

  /**
   * Copies the main-invoice fields one to one, with three exceptions: the two purchaser ids are
   * parsed from strings, the bank info and bill code fields are renamed, and check status and
   * invoice type are translated through their enum helpers.
   */
  @Override
  public MsPimInvoiceSyncRecognizeMain convertRecogInvoiceMain(
      PubSubRecogSyncInvoice.DiscernInvoiceMain discernInvoiceMain) {
    // A null main record yields null, so the request's invoiceMain is simply left null.
    if (discernInvoiceMain == null) {
      return null;
    }

    MsPimInvoiceSyncRecognizeMain msPimInvoiceSyncRecognizeMain = new MsPimInvoiceSyncRecognizeMain();

    // A null orgId leaves purchaserOrgId unset. Any other value must be a decimal long: "1024"
    // becomes 1024L, while "" or "ORG1" throws NumberFormatException out of the whole request
    // conversion.
    if (discernInvoiceMain.getOrgId() != null) {
      msPimInvoiceSyncRecognizeMain.setPurchaserOrgId(Long.parseLong(discernInvoiceMain.getOrgId()));
    }
    msPimInvoiceSyncRecognizeMain.setSellerBankNameAccount(discernInvoiceMain.getSellerBankInfo());
    msPimInvoiceSyncRecognizeMain.setBussinessNo(discernInvoiceMain.getBillCode());
    msPimInvoiceSyncRecognizeMain.setPurchaserBankNameAccount(
        discernInvoiceMain.getPurchaserBankInfo());
    msPimInvoiceSyncRecognizeMain.setVeriRemark(discernInvoiceMain.getCheckRemark());
    // Same rule as orgId: a null tenantId leaves purchaserGroupId unset, and non-numeric text
    // throws.
    if (discernInvoiceMain.getTenantId() != null) {
      msPimInvoiceSyncRecognizeMain.setPurchaserGroupId(
          Long.parseLong(discernInvoiceMain.getTenantId()));
    }
    msPimInvoiceSyncRecognizeMain.setInvoiceNo(discernInvoiceMain.getInvoiceNo());
    msPimInvoiceSyncRecognizeMain.setInvoiceCode(discernInvoiceMain.getInvoiceCode());
    msPimInvoiceSyncRecognizeMain.setPurchaserName(discernInvoiceMain.getPurchaserName());
    msPimInvoiceSyncRecognizeMain.setPurchaserTaxNo(discernInvoiceMain.getPurchaserTaxNo());
    msPimInvoiceSyncRecognizeMain.setPurchaserAddress(discernInvoiceMain.getPurchaserAddress());
    msPimInvoiceSyncRecognizeMain.setPurchaserTel(discernInvoiceMain.getPurchaserTel());
    msPimInvoiceSyncRecognizeMain.setPurchaserAddrTel(discernInvoiceMain.getPurchaserAddrTel());
    msPimInvoiceSyncRecognizeMain.setPurchaserBankName(discernInvoiceMain.getPurchaserBankName());
    msPimInvoiceSyncRecognizeMain.setPurchaserBankAccount(
        discernInvoiceMain.getPurchaserBankAccount());
    msPimInvoiceSyncRecognizeMain.setSellerName(discernInvoiceMain.getSellerName());
    msPimInvoiceSyncRecognizeMain.setSellerTaxNo(discernInvoiceMain.getSellerTaxNo());
    msPimInvoiceSyncRecognizeMain.setSellerAddress(discernInvoiceMain.getSellerAddress());
    msPimInvoiceSyncRecognizeMain.setSellerTel(discernInvoiceMain.getSellerTel());
    msPimInvoiceSyncRecognizeMain.setSellerAddrTel(discernInvoiceMain.getSellerAddrTel());
    msPimInvoiceSyncRecognizeMain.setSellerBankName(discernInvoiceMain.getSellerBankName());
    msPimInvoiceSyncRecognizeMain.setSellerBankAccount(discernInvoiceMain.getSellerBankAccount());
    msPimInvoiceSyncRecognizeMain.setAmountWithoutTax(discernInvoiceMain.getAmountWithoutTax());
    msPimInvoiceSyncRecognizeMain.setTaxRate(discernInvoiceMain.getTaxRate());
    msPimInvoiceSyncRecognizeMain.setTaxAmount(discernInvoiceMain.getTaxAmount());
    msPimInvoiceSyncRecognizeMain.setAmountWithTax(discernInvoiceMain.getAmountWithTax());
    msPimInvoiceSyncRecognizeMain.setPaperDrewDate(discernInvoiceMain.getPaperDrewDate());
    msPimInvoiceSyncRecognizeMain.setMachineCode(discernInvoiceMain.getMachineCode());
    msPimInvoiceSyncRecognizeMain.setCheckCode(discernInvoiceMain.getCheckCode());
    msPimInvoiceSyncRecognizeMain.setCipherText(discernInvoiceMain.getCipherText());
    msPimInvoiceSyncRecognizeMain.setCashierName(discernInvoiceMain.getCashierName());
    msPimInvoiceSyncRecognizeMain.setCheckerName(discernInvoiceMain.getCheckerName());
    msPimInvoiceSyncRecognizeMain.setInvoicerName(discernInvoiceMain.getInvoicerName());
    msPimInvoiceSyncRecognizeMain.setRemark(discernInvoiceMain.getRemark());
    msPimInvoiceSyncRecognizeMain.setVehicleType(discernInvoiceMain.getVehicleType());
    msPimInvoiceSyncRecognizeMain.setVehicleBrand(discernInvoiceMain.getVehicleBrand());
    msPimInvoiceSyncRecognizeMain.setProductionArea(discernInvoiceMain.getProductionArea());
    msPimInvoiceSyncRecognizeMain.setEngineNo(discernInvoiceMain.getEngineNo());
    msPimInvoiceSyncRecognizeMain.setTonnage(discernInvoiceMain.getTonnage());
    msPimInvoiceSyncRecognizeMain.setTaxPaidProof(discernInvoiceMain.getTaxPaidProof());
    msPimInvoiceSyncRecognizeMain.setMaxCapacity(discernInvoiceMain.getMaxCapacity());
    msPimInvoiceSyncRecognizeMain.setSpecialInvoiceFlag(discernInvoiceMain.getSpecialInvoiceFlag());
    // The raw checkStatus and invoiceType values go through the enum converters, so what an
    // unknown or null code maps to is decided inside those helpers.
    msPimInvoiceSyncRecognizeMain.setVeriStatus(
        PimVeriStatusEnum.converVerifyStatus(discernInvoiceMain.getCheckStatus()));
    msPimInvoiceSyncRecognizeMain.setInvoiceType(
        PimInvoiceTypeEnum.converInvoiceType(discernInvoiceMain.getInvoiceType()));

    return msPimInvoiceSyncRecognizeMain;
  }

  /**
   * Maps a whole item list by calling convertRecogInvoiceItem for each element.
   */
  @Override
  public List<MsPimInvoiceSyncDetail> convertRecogInvoiceItems(
      List<PubSubRecogSyncInvoice.DiscernInvoiceItem> source) {
    // A null list yields null, not an empty list; an empty list yields an empty list.
    if (source == null) {
      return null;
    }

    // The list is presized to the source length, so three items fill it without regrowth. Output
    // order follows source order, and a null item becomes a null entry.
    List<MsPimInvoiceSyncDetail> list = new ArrayList<MsPimInvoiceSyncDetail>(source.size());
    for (PubSubRecogSyncInvoice.DiscernInvoiceItem discernInvoiceItem : source) {
      list.add(convertRecogInvoiceItem(discernInvoiceItem));
    }

    return list;
  }

  /**
   * Copies the item fields, renaming licensePlateNum to plateNumber and
   * currentDateStart/currentDateEnd to tollStartDate/tollEndDate.
   */
  @Override
  public MsPimInvoiceSyncDetail convertRecogInvoiceItem(PubSubRecogSyncInvoice.DiscernInvoiceItem source) {
    if (source == null) {
      return null;
    }

    MsPimInvoiceSyncDetail msPimInvoiceSyncDetail = new MsPimInvoiceSyncDetail();

    msPimInvoiceSyncDetail.setTollStartDate(source.getCurrentDateStart());
    msPimInvoiceSyncDetail.setPlateNumber(source.getLicensePlateNum());
    msPimInvoiceSyncDetail.setTollEndDate(source.getCurrentDateEnd());
    msPimInvoiceSyncDetail.setCargoName(source.getCargoName());
    msPimInvoiceSyncDetail.setItemSpec(source.getItemSpec());
    msPimInvoiceSyncDetail.setQuantityUnit(source.getQuantityUnit());
    msPimInvoiceSyncDetail.setQuantity(source.getQuantity());
    msPimInvoiceSyncDetail.setTaxRate(source.getTaxRate());
    msPimInvoiceSyncDetail.setUnitPrice(source.getUnitPrice());
    msPimInvoiceSyncDetail.setAmountWithoutTax(source.getAmountWithoutTax());
    msPimInvoiceSyncDetail.setTaxAmount(source.getTaxAmount());
    msPimInvoiceSyncDetail.setAmountWithTax(source.getAmountWithTax());

    return msPimInvoiceSyncDetail;
  }

  @Override
  public List<MsPimInvoiceSyncAttachImage> convertRecogAttachImages(
      List<PubSubRecogSyncInvoice.TicketAttachment> ticketAttachment) {
    // A null attachment list yields null rather than an empty list.
    if (ticketAttachment == null) {
      return null;
    }

    List<MsPimInvoiceSyncAttachImage> list = new ArrayList<MsPimInvoiceSyncAttachImage>(
        ticketAttachment.size());
    // Each attachment goes through converRecogAttachImage in source order, and a null attachment
    // becomes a null entry.
    for (PubSubRecogSyncInvoice.TicketAttachment ticketAttachment1 : ticketAttachment) {
      list.add(converRecogAttachImage(ticketAttachment1));
    }

    return list;
  }

  @Override
  public MsPimInvoiceSyncAttachImage converRecogAttachImage(PubSubRecogSyncInvoice.TicketAttachment ticketAttachment) {
    if (ticketAttachment == null) {
      return null;
    }

    MsPimInvoiceSyncAttachImage msPimInvoiceSyncAttachImage = new MsPimInvoiceSyncAttachImage();

    // imageId arrives as text: "42" becomes 42L, null leaves it unset, and non-numeric text throws
    // NumberFormatException.
    if (ticketAttachment.getImageId() != null) {
      msPimInvoiceSyncAttachImage.setImageId(Long.parseLong(ticketAttachment.getImageId()));
    }
    msPimInvoiceSyncAttachImage.setImageUrl(ticketAttachment.getImageUrl());

    return msPimInvoiceSyncAttachImage;
  }

  /**
   * Entry point: assembles the full request from one DiscernData.
   */
  @Override
  public MsPimInvoiceSyncRecognizeRequest convertRecogPimInvoiceRequest(
      PubSubRecogSyncInvoice.DiscernData discernData, IDGenerator idGenerator) {
    if (discernData == null) {
      return null;
    }

    MsPimInvoiceSyncRecognizeRequest msPimInvoiceSyncRecognizeRequest = new MsPimInvoiceSyncRecognizeRequest();

    // All three sub-conversions run before the id is drawn, so if a parse failure throws here, no
    // id is taken from the generator for the failed request.
    msPimInvoiceSyncRecognizeRequest
        .setInvoiceAttachImages(convertRecogAttachImages(discernData.getTicketAttachment()));
    msPimInvoiceSyncRecognizeRequest
        .setInvoiceMain(convertRecogInvoiceMain(discernData.getInvoiceMain()));
    msPimInvoiceSyncRecognizeRequest
        .setInvoiceDetails(convertRecogInvoiceItems(discernData.getInvoiceDetails()));
    // This fixed value matches the constant declared for reqFrom on the interface.
    msPimInvoiceSyncRecognizeRequest.setReqFrom(31);
    // idGenerator must be non-null, because nextId is called on it once per successful request
    // with no null check.
    msPimInvoiceSyncRecognizeRequest.setMsgId(idGenerator.nextId());

    return msPimInvoiceSyncRecognizeRequest;
  }
}
