/*
 * Runs one 国税验真 sync request as a Callable for an executor. handle runs under the invoice lock
 * through PimSyncCallableSupport.callLocked, and the shared follow-up runs only when it returns
 * true. Besides the request, it carries taskId, customerNo and verifyOrig for the follow-up steps.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncVerifyService;

import java.util.concurrent.Callable;

/**
 * Handles one 国税验真 sync request under the invoice lock, then runs the follow-up of the stored
 * invoice.
 */
public class PimSyncVerifyCallable implements Callable<Boolean> {

    private final boolean isMakeUp;
    private final PimInvoiceInReqEntity reqEntity;
    private final MsPimInvoiceSyncVerifyRequest request;
    private final PimSyncVerifyService service;
    private final PimRedisUtil pimRedisUtil;
    private final PimSyncCommonService pimSyncCommonService;
    private final String taskId;
    private final String customerNo;
    /**
     * May be null, in which case afterSync passes 0 to the compliance step.
     */
    private final Integer verifyOrig;

    public PimSyncVerifyCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncVerifyRequest request,
            PimSyncVerifyService service, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, String taskId, String customerNo, Integer verifyOrig) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.request = request;
        this.service = service;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.taskId = taskId;
        this.customerNo = customerNo;
        this.verifyOrig = verifyOrig;
    }

    @Override
    public Boolean call() {
        // The verify request and isMakeUp go to the service unchanged. A false result means a
        // missed lock, a false return or an exception inside handle.
        boolean handled = PimSyncCallableSupport.callLocked(reqEntity, pimRedisUtil, pimSyncCommonService,
                () -> service.handle(reqEntity, request, isMakeUp));
        if (handled) {
            // dataType is empty here, while taskId and customerNo reach the distribution step.
            // verifyOrig reaches the compliance step, where null becomes 0.
            PimSyncCallableSupport.afterSync(pimSyncCommonService, reqEntity, "", taskId, customerNo, verifyOrig);
        }
        return handled;
    }
}
