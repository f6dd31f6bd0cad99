package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the per-origin invoice sync services: how the reply of a handled request is recorded
 * and sent.
 */
public abstract class PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncBaseService.class);

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    /**
     * Marks the reply row sent (status 1), or failed (status 2) when the update throws.
     */
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("{}--回复MQ消息：{}", getClass().getSimpleName(), replyJson);
        try {
            respEntity.setRespStatus(1);
            return pimSyncCommonService.updateRespEntity(respEntity) > 0;
        } catch (Exception e) {
            logger.error("{}--回复MQ消息异常！！！", getClass().getSimpleName(), e);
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
