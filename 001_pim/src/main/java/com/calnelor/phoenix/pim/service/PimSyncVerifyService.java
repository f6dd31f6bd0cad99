/*
 * Passes a tax-verification sync message to the base syncInvoice with the verify field set; both
 * the insert and the update hook stamp veriResponseTime with the same timestamp that syncInvoice
 * uses for the row, so the column shows when this origin last synced the invoice.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Invoice sync from the 国税验真 origin: stores a new invoice or updates the stored one as far as
 * the origin's priority allows, then records the reply.
 */
@Service
public class PimSyncVerifyService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncVerifyService.class);

    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncVerifyRequest request, boolean isMakeUp) {
        logger.info("处理国税验真发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), request.getMsgId());
        MsPimInvoiceSyncVerifyMain invoiceMain = request.getInvoiceMain();
        // The code and number are read only when the main record exists; a null main is passed on
        // as null so that syncInvoice can fail the request with its own reply.
        return syncInvoice(reqEntity, invoiceMain, invoiceMain == null ? null : invoiceMain.getInvoiceCode(),
                invoiceMain == null ? null : invoiceMain.getInvoiceNo(), request.getInvoiceDetails(), "国税验真",
                PimCommonUtil.SYNC_VERIFY_FIELDS_MAIN, (e, now) -> e.setVeriResponseTime(now), (e, now) -> e.setVeriResponseTime(now), isMakeUp);
    }
}
