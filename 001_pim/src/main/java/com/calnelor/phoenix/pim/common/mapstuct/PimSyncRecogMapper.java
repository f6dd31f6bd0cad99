/*
 * Declares the MapStruct mapping, registered as a Spring bean, that turns a recognised-invoice
 * message (PubSubRecogSyncInvoice.DiscernData) into an MsPimInvoiceSyncRecognizeRequest.
 * convertRecogPimInvoiceRequest is the entry point. It fans out to the main-record mapping, the
 * line-item list mapping and the attachment list mapping, and each list method delegates to its
 * per-element method. The caller must pass an IDGenerator as context so that each request gets a
 * message id.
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
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.List;

import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * The imports list lets the expression strings below name PimVeriStatusEnum and PimInvoiceTypeEnum
 * by simple name instead of fully qualified.
 */
@Mapper(componentModel = "spring",
    imports = {PimVeriStatusEnum.class,PimInvoiceTypeEnum.class,NullableUtil.class})
public interface PimSyncRecogMapper {

    /**
     * 发票主信息转换
     */
    @Mappings({
        // Only the renamed or converted fields are listed; same-named properties map implicitly.
        // The two expressions refer to the parameter by its name discernInvoiceMain, so renaming
        // the parameter breaks them. tenantId and orgId are strings that the implementation parses
        // to Long.
        @Mapping(target = "purchaserGroupId", source = "tenantId"),
        @Mapping(target = "purchaserOrgId", source = "orgId"),
        @Mapping(target = "bussinessNo", source = "billCode"),
        @Mapping(target = "veriRemark", source = "checkRemark"),
        @Mapping(target = "purchaserBankNameAccount", source = "purchaserBankInfo"),
        @Mapping(target = "sellerBankNameAccount", source = "sellerBankInfo"),
        @Mapping(target = "veriStatus", expression = "java(PimVeriStatusEnum.converVerifyStatus(discernInvoiceMain.getCheckStatus()))"),
        @Mapping(target = "invoiceType", expression = "java(PimInvoiceTypeEnum.converInvoiceType(discernInvoiceMain.getInvoiceType()))")
    })
    MsPimInvoiceSyncRecognizeMain convertRecogInvoiceMain(PubSubRecogSyncInvoice.DiscernInvoiceMain discernInvoiceMain);

    /**
     * 详情转换
     */
    List<MsPimInvoiceSyncDetail> convertRecogInvoiceItems(List<PubSubRecogSyncInvoice.DiscernInvoiceItem> source);

    /**
     * 详情信息转换（行信息）
     */
    @Mappings({
        // Only these three fields differ in name between the recognised item and the sync detail;
        // every other field is copied by matching name.
        @Mapping(target = "plateNumber", source = "licensePlateNum"),
        @Mapping(target = "tollStartDate", source = "currentDateStart"),
        @Mapping(target = "tollEndDate", source = "currentDateEnd"),
    })
    MsPimInvoiceSyncDetail convertRecogInvoiceItem(PubSubRecogSyncInvoice.DiscernInvoiceItem source);

    /**
     * 附件图像转换
     */
    List<MsPimInvoiceSyncAttachImage> convertRecogAttachImages(List<PubSubRecogSyncInvoice.TicketAttachment> ticketAttachment);

    // Per-element mapping that convertRecogAttachImages applies to each attachment in the list.
    MsPimInvoiceSyncAttachImage converRecogAttachImage(PubSubRecogSyncInvoice.TicketAttachment ticketAttachment);

    // reqFrom is a fixed constant. msgId is drawn from the @Context generator, which is passed
    // through and never read as a mapping source. invoiceAttachImages comes from the differently
    // named ticketAttachment list, while invoiceMain and invoiceDetails match by name.
    @Mapping(target = "reqFrom", constant = "31")
    @Mapping(target = "msgId", expression = "java(idGenerator.nextId())")
    @Mapping(target = "invoiceAttachImages", source = "ticketAttachment")
    MsPimInvoiceSyncRecognizeRequest convertRecogPimInvoiceRequest(PubSubRecogSyncInvoice.DiscernData discernData, @Context IDGenerator idGenerator);

}
