/*
 * Runs one 销方手工回填 sync request as a Callable for an executor. handle runs under the invoice lock
 * through PimSyncCallableSupport.callLocked. When it returns true, the shared follow-up steps run
 * on the stored invoice after the lock is released.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncSellerManualService;

import java.util.concurrent.Callable;

/**
 * Handles one 销方手工回填 sync request under the invoice lock, then runs the follow-up of the stored
 * invoice.
 */
public class PimSyncSellerManualCallable implements Callable<Boolean> {

    private final boolean isMakeUp;
    private final PimInvoiceInReqEntity reqEntity;
    private final MsPimInvoiceSyncSellerManualRequest request;
    private final PimSyncSellerManualService service;
    private final PimRedisUtil pimRedisUtil;
    private final PimSyncCommonService pimSyncCommonService;

    public PimSyncSellerManualCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerManualRequest request,
            PimSyncSellerManualService service, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.request = request;
        this.service = service;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
    }

    @Override
    public Boolean call() {
        // The manual request and isMakeUp go to the service unchanged. A false result means a
        // missed lock, a false return or an exception inside handle.
        boolean handled = PimSyncCallableSupport.callLocked(reqEntity, pimRedisUtil, pimSyncCommonService,
                () -> service.handle(reqEntity, request, isMakeUp));
        if (handled) {
            // Empty strings are passed for dataType, taskId and customerNo. A null verifyOrig
            // makes the compliance step receive 0.
            PimSyncCallableSupport.afterSync(pimSyncCommonService, reqEntity, "", "", "", null);
        }
        return handled;
    }
}
