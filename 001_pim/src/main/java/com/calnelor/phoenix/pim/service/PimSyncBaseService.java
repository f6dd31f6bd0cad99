/*
 * Holds the sync flow shared by the per-origin services: reject when the main record is missing or
 * the op type is 4, insert a new invoice with history and items for op type 1, otherwise copy the
 * allowed fields onto the stored row and update it. Every outcome ends in commonDealReqReply with
 * this service passed as the replier, which lets subclasses supply their own handleReply and
 * sendReplyMsg.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * Base of the per-origin invoice sync services: how the reply of a handled request is recorded
 * and sent.
 */
public abstract class PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncBaseService.class);

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * Stores a new invoice of the origin {@code originName} or updates the stored one as far as the
     * origin's priority allows, then records the reply. {@code onInsert} and {@code onUpdate} stamp
     * the origin's own columns.
     */
    protected boolean syncInvoice(PimInvoiceInReqEntity reqEntity, Object invoiceMain, String invoiceCode, String invoiceNo,
            List<MsPimInvoiceSyncDetail> details, String originName, Set<PimFieldBean> originFields,
            BiConsumer<PimInvoiceMainEntity, Date> onInsert, BiConsumer<PimInvoiceMainEntity, Date> onUpdate, boolean isMakeUp) {
        if (invoiceMain == null) {
            pimSyncCommonService.commonDealReqReply(2, "发票主信息为空", reqEntity, this, isMakeUp);
            return false;
        }
        Integer reqFrom = reqEntity.getReqFrom();
        // The lookup uses the code and number stored on the request entity rather than the ones
        // carried in invoiceMain.
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo());
        if (syncOpType.getOpType() == 4) {
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录或无同步权限", reqEntity, this, isMakeUp);
            return false;
        }
        Date now = new Date();
        // A fresh entity is filled in, so the selective insert and update write only the fields
        // set below and leave the rest of a stored row untouched.
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        if (syncOpType.getOpType() == 1) {
            Long invoiceId = idGenerator.nextId();
            invoiceEntity.setId(invoiceId);
            PimBeanUtil.copyProperties(invoiceMain, invoiceEntity, originFields);
            PimBeanUtil.copyProperties(invoiceMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            // invoiceOrig is set before onInsert runs, so a hook that reads it, as the seller
            // services' hooks do, sees reqFrom.
            invoiceEntity.setInvoiceOrig(reqFrom);
            onInsert.accept(invoiceEntity, now);
            invoiceEntity.setCreateTime(now);
            invoiceEntity.setUpdateTime(now);
            pimInvoiceMainDao.insertSelective(invoiceEntity);
            // History op 0 marks the insert; the update path below uses 1.
            pimSyncCommonService.addInvoiceHistory(invoiceEntity, reqFrom, 0, null, null, originName + "同步新增");
            // Items are written only when detail lines were sent, so an invoice can be stored with
            // none.
            if (!CollectionUtils.isEmpty(details)) {
                pimSyncCommonService.insertInvoiceItems(details, invoiceId, invoiceCode, invoiceNo);
            }
            pimSyncCommonService.commonDealReqReply(1, originName + "信息新增成功", reqEntity, this, isMakeUp);
            return true;
        }
        // On false nothing is written on this path and the request gets the copy-failure reply.
        if (!pimSyncCommonService.commonCopyProperties(reqFrom, invoiceMain, invoiceEntity, syncOpType)) {
            pimSyncCommonService.commonDealReqReply(2, originName + "信息拷贝失败", reqEntity, this, isMakeUp);
            return false;
        }
        // The id is set after the copy, so the update targets the row found by getSyncOpType
        // whatever the copy filled in.
        invoiceEntity.setId(syncOpType.getOpInvoiceId());
        invoiceEntity.setUpdateTime(now);
        // The origin hook runs before the write, so its column goes out in the same update.
        onUpdate.accept(invoiceEntity, now);
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, reqFrom, 1, null, null, originName + "同步更新");
        // Only op type 2 replaces the detail lines; any other op type that reaches here (neither 1
        // nor 4) changes the header alone, even when details are sent.
        if (syncOpType.getOpType() == 2 && !CollectionUtils.isEmpty(details)) {
            pimSyncCommonService.updateInvoiceItems(details, syncOpType.getOpInvoiceId(), invoiceCode, invoiceNo);
        }
        pimSyncCommonService.commonDealReqReply(1, originName + "信息更新成功", reqEntity, this, isMakeUp);
        return true;
    }

    /**
     * Marks the reply row sent (status 1), or failed (status 2) when the update throws.
     */
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("{}--回复MQ消息：{}", getClass().getSimpleName(), replyJson);
        try {
            // Status is set before the update so a successful write stores 1; the method returns
            // true only when at least one row was affected.
            respEntity.setRespStatus(1);
            return pimSyncCommonService.updateRespEntity(respEntity) > 0;
        } catch (Exception e) {
            logger.error("{}--回复MQ消息异常！！！", getClass().getSimpleName(), e);
            // The second update is not inside a try, so an exception from it propagates to the
            // caller instead of returning false.
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    /**
     * Sends the reply of a request to its origin; by default the reply is only logged.
     */
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        logger.info("{}--回复MQ消息：{}", getClass().getSimpleName(), JSON.toJSONString(syncResponse));
    }
}
