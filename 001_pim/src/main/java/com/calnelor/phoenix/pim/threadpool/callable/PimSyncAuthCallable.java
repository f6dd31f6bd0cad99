/*
 * Runs one 国税底账 sync request as a Callable for an executor. The origin service's handle runs
 * inside PimSyncCallableSupport.callLocked, and only when that reports true does afterSync run the
 * follow-up on the stored invoice. Among the callables here it is the only one that forwards a
 * dataType to afterSync, along with taskId and customerNo. Its verifyOrig is null, so the
 * compliance step receives 0.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncAuthService;

import java.util.concurrent.Callable;

/**
 * Handles one 国税底账 sync request under the invoice lock, then runs the follow-up of the stored
 * invoice.
 */
public class PimSyncAuthCallable implements Callable<Boolean> {

    /**
     * Passed unchanged to service.handle; this class does not read it.
     */
    private final boolean isMakeUp;
    private final PimInvoiceInReqEntity reqEntity;
    private final MsPimInvoiceSyncAuthRequest request;
    private final PimSyncAuthService service;
    private final PimRedisUtil pimRedisUtil;
    private final PimSyncCommonService pimSyncCommonService;
    private final String dataType;
    private final String taskId;
    private final String customerNo;

    public PimSyncAuthCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncAuthRequest request,
            PimSyncAuthService service, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, String dataType, String taskId, String customerNo) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.request = request;
        this.service = service;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.dataType = dataType;
        this.taskId = taskId;
        this.customerNo = customerNo;
    }

    @Override
    public Boolean call() {
        // The result is false when the lock was not obtained, when handle threw, or when handle
        // returned false.
        boolean handled = PimSyncCallableSupport.callLocked(reqEntity, pimRedisUtil, pimSyncCommonService,
                () -> service.handle(reqEntity, request, isMakeUp));
        if (handled) {
            // Runs after callLocked has released the lock in its finally block, so the follow-up
            // steps are not covered by the invoice lock.
            PimSyncCallableSupport.afterSync(pimSyncCommonService, reqEntity, dataType, taskId, customerNo, null);
        }
        return handled;
    }
}
