/*
 * Wraps the reply to a handled sync request as a Callable so it can be submitted to an executor.
 * call delegates entirely to the origin service's handleReply. Unlike the sync callables in this
 * package, it takes no invoice lock and runs no follow-up.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.service.PimSyncBaseService;

import java.util.concurrent.Callable;

/**
 * Records and sends the reply of a handled sync request through the origin's service.
 */
public class PimSyncReplyCallable implements Callable<Boolean> {

    private final boolean isMakeUp;
    private final PimInvoiceInRespEntity respEntity;
    private final String replyJson;
    private final PimSyncBaseService service;

    public PimSyncReplyCallable(boolean isMakeUp, PimInvoiceInRespEntity respEntity, String replyJson, PimSyncBaseService service) {
        this.isMakeUp = isMakeUp;
        this.respEntity = respEntity;
        this.replyJson = replyJson;
        this.service = service;
    }

    @Override
    public Boolean call() {
        // The service's Boolean is returned as-is. Nothing is caught, so an exception from
        // handleReply surfaces through the Future.
        return service.handleReply(respEntity, replyJson, isMakeUp);
    }
}
