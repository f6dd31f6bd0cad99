/*
 * Passes a seller-extraction sync message to the shared syncInvoice with the seller-extract field
 * set. On insert the hook copies invoiceOrig, which syncInvoice sets to the request origin just
 * before, into sellerOrigin; the empty update hook means an update writes only the copied fields
 * and the update time.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Invoice sync from the 销方抽取 origin: stores a new invoice or updates the stored one as far as
 * the origin's priority allows, then records the reply.
 */
@Service
public class PimSyncSellerExtractService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerExtractService.class);

    /**
     * The transaction wraps the whole sync, so an unchecked exception undoes the invoice, history
     * and item writes made so far.
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerExtractRequest request, boolean isMakeUp) {
        logger.info("处理销方抽取发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), request.getMsgId());
        MsPimInvoiceSyncSellerExtractMain invoiceMain = request.getInvoiceMain();
        return syncInvoice(reqEntity, invoiceMain, invoiceMain == null ? null : invoiceMain.getInvoiceCode(),
                invoiceMain == null ? null : invoiceMain.getInvoiceNo(), request.getInvoiceDetails(), "销方抽取",
                PimCommonUtil.SYNC_SELLER_EXTRACT_FIELDS_MAIN, (e, now) -> e.setSellerOrigin(e.getInvoiceOrig()), (e, now) -> { }, isMakeUp);
    }
}
