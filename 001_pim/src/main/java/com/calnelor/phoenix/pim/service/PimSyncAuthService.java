/*
 * Handles an auth-origin invoice sync message by passing its main record, detail lines and the
 * auth field set to the shared syncInvoice flow of the base class; both the insert and the update
 * hook stamp authResponseTime, so either path records when this origin last answered.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Invoice sync from the 国税底账 origin: stores a new invoice or updates the stored one as far as
 * the origin's priority allows, then records the reply.
 */
@Service
public class PimSyncAuthService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncAuthService.class);

    /**
     * Spring's transaction covers the whole sync, so an unchecked exception rolls back the
     * invoice, history and item writes made before it.
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncAuthRequest request, boolean isMakeUp) {
        logger.info("处理国税底账发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), request.getMsgId());
        MsPimInvoiceSyncAuthMain invoiceMain = request.getInvoiceMain();
        return syncInvoice(reqEntity, invoiceMain, invoiceMain == null ? null : invoiceMain.getInvoiceCode(),
                invoiceMain == null ? null : invoiceMain.getInvoiceNo(), request.getInvoiceDetails(), "国税底账",
                PimCommonUtil.SYNC_AUTH_FIELDS_MAIN, (e, now) -> e.setAuthResponseTime(now), (e, now) -> e.setAuthResponseTime(now), isMakeUp);
    }
}
