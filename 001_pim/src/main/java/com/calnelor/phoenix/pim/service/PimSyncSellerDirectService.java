/*
 * Passes a direct-seller sync message to the base syncInvoice with the seller-direct field set.
 * The insert hook copies invoiceOrig, which syncInvoice has just set to the request origin, into
 * sellerOrigin, so a new invoice records which origin supplied its seller data; the update hook
 * does nothing, so an update stamps no origin column.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Invoice sync from the 销方直连 origin: stores a new invoice or updates the stored one as far as
 * the origin's priority allows, then records the reply.
 */
@Service
public class PimSyncSellerDirectService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerDirectService.class);

    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerDirectRequest request, boolean isMakeUp) {
        logger.info("处理销方直连发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), request.getMsgId());
        MsPimInvoiceSyncSellerDirectMain invoiceMain = request.getInvoiceMain();
        // A null main record yields a null code and number, and syncInvoice answers it with a
        // failure reply.
        return syncInvoice(reqEntity, invoiceMain, invoiceMain == null ? null : invoiceMain.getInvoiceCode(),
                invoiceMain == null ? null : invoiceMain.getInvoiceNo(), request.getInvoiceDetails(), "销方直连",
                PimCommonUtil.SYNC_SELLER_DIRECT_FIELDS_MAIN, (e, now) -> e.setSellerOrigin(e.getInvoiceOrig()), (e, now) -> { }, isMakeUp);
    }
}
