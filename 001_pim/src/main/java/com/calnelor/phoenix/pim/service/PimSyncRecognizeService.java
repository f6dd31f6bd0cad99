/*
 * Handles a recognition-origin sync message with the same steps as the base syncInvoice, written
 * out here because this origin also marks the invoice recognized, stamps the recognition response
 * time and stores the message's attached images after either an insert or an update. Its replies
 * differ from the base: each one is published to pim.resp.recognize.queue, and handleReply
 * publishes before it marks the reply row.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAttachImage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Invoice sync from the 影像识别 origin: stores a new invoice or updates the stored one as far as
 * the origin's priority allows, then records the reply.
 */
@Service
public class PimSyncRecognizeService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncRecognizeService.class);

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    /**
     * The transaction spans the invoice, history, item and image writes, so an unchecked exception
     * from any of them rolls all of them back.
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncRecognizeRequest request, boolean isMakeUp) {
        logger.info("处理影像识别发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), request.getMsgId());
        MsPimInvoiceSyncRecognizeMain invoiceMain = request.getInvoiceMain();
        if (invoiceMain == null) {
            pimSyncCommonService.commonDealReqReply(2, "发票主信息为空", reqEntity, this, isMakeUp);
            return false;
        }
        Integer reqFrom = reqEntity.getReqFrom();
        // The op type is derived from the request entity's code and number, while the item writes
        // below use the ones from invoiceMain.
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo());
        if (syncOpType.getOpType() == 4) {
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录或无同步权限", reqEntity, this, isMakeUp);
            return false;
        }
        Date now = new Date();
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        // Op type 1 takes the insert path with a newly drawn id; every other type past the check
        // above updates the row given by getOpInvoiceId.
        if (syncOpType.getOpType() == 1) {
            Long invoiceId = idGenerator.nextId();
            invoiceEntity.setId(invoiceId);
            // Recognition fields and then the common fields are copied from the message; unlike
            // the base flow, the field set is fixed here rather than passed in.
            PimBeanUtil.copyProperties(invoiceMain, invoiceEntity, PimCommonUtil.SYNC_RECOGNIZE_FIELDS_MAIN);
            PimBeanUtil.copyProperties(invoiceMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            invoiceEntity.setInvoiceOrig(reqFrom);
            // The insert and update paths both set RECOGNIZED and the response time, so every
            // successful pass leaves the invoice marked recognized.
            invoiceEntity.setRecogStatus(PimRecogStatusEnum.RECOGNIZED.code());
            invoiceEntity.setRecogResponseTime(now);
            invoiceEntity.setCreateTime(now);
            invoiceEntity.setUpdateTime(now);
            pimInvoiceMainDao.insertSelective(invoiceEntity);
            pimSyncCommonService.addInvoiceHistory(invoiceEntity, reqFrom, 0, null, null, "影像识别同步新增");
            if (!CollectionUtils.isEmpty(request.getInvoiceDetails())) {
                pimSyncCommonService.insertInvoiceItems(request.getInvoiceDetails(), invoiceId, invoiceMain.getInvoiceCode(), invoiceMain.getInvoiceNo());
            }
            // Images are stored after the invoice row and its items, keyed by the new id.
            addAttachImages(request.getInvoiceAttachImages(), invoiceId, reqFrom, now);
            pimSyncCommonService.commonDealReqReply(1, "影像识别信息新增成功", reqEntity, this, isMakeUp);
            return true;
        }
        // A false copy result ends the request with code 2 before any write on this path.
        if (!pimSyncCommonService.commonCopyProperties(reqFrom, invoiceMain, invoiceEntity, syncOpType)) {
            pimSyncCommonService.commonDealReqReply(2, "影像识别信息拷贝失败", reqEntity, this, isMakeUp);
            return false;
        }
        invoiceEntity.setId(syncOpType.getOpInvoiceId());
        invoiceEntity.setUpdateTime(now);
        invoiceEntity.setRecogStatus(PimRecogStatusEnum.RECOGNIZED.code());
        invoiceEntity.setRecogResponseTime(now);
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, reqFrom, 1, null, null, "影像识别同步更新");
        // Detail lines are replaced only for op type 2; other update types keep the stored items
        // even when details are sent.
        if (syncOpType.getOpType() == 2 && !CollectionUtils.isEmpty(request.getInvoiceDetails())) {
            pimSyncCommonService.updateInvoiceItems(request.getInvoiceDetails(), syncOpType.getOpInvoiceId(), invoiceMain.getInvoiceCode(), invoiceMain.getInvoiceNo());
        }
        // Images are added on update too, and nothing here checks for images already stored, so
        // resending the same image yields another row.
        addAttachImages(request.getInvoiceAttachImages(), syncOpType.getOpInvoiceId(), reqFrom, now);
        pimSyncCommonService.commonDealReqReply(1, "影像识别信息更新成功", reqEntity, this, isMakeUp);
        return true;
    }

    /**
     * Stores the recognition's images for the invoice, as an uploaded image is stored (image from
     * the request's origin).
     */
    private void addAttachImages(List<MsPimInvoiceSyncAttachImage> images, Long invoiceId, Integer reqFrom, Date now) {
        // A null or empty image list adds nothing.
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        for (MsPimInvoiceSyncAttachImage image : images) {
            PimInvoiceAttachImageEntity attachImageEntity = new PimInvoiceAttachImageEntity();
            // Each image row gets its own generated id, and the invoice id ties it to the invoice.
            attachImageEntity.setId(idGenerator.nextId());
            attachImageEntity.setInvoiceId(invoiceId);
            attachImageEntity.setImageId(image.getImageId());
            // imageFrom records the request origin, and every image stored here starts with status
            // 0.
            attachImageEntity.setImageFrom(reqFrom);
            attachImageEntity.setImageUrl(image.getImageUrl());
            attachImageEntity.setImageStatus(0);
            attachImageEntity.setCreateTime(now);
            attachImageEntity.setUpdateTime(now);
            pimInvoiceAttachImageDao.insertSelective(attachImageEntity);
        }
    }

    /**
     * The reply of a handled request goes back to the recognition side before it is marked sent.
     */
    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        // The message is published before the status update, so if publishing throws,
        // super.handleReply never runs and the row keeps its prior status.
        rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue", replyJson);
        return super.handleReply(respEntity, replyJson, isMakeUp);
    }

    /**
     * The reply goes back to the recognition side on pim.resp.recognize.queue.
     */
    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        // Serializes the response with fastjson and publishes it on the same queue that
        // handleReply uses.
        rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue", com.alibaba.fastjson.JSON.toJSONString(syncResponse));
    }
}
