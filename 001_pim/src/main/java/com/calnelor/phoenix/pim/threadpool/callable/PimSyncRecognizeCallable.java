/*
 * Runs one 影像识别 sync request as a Callable for an executor. handle runs under the invoice lock
 * through PimSyncCallableSupport.callLocked, and the shared follow-up runs only when it returns
 * true. The result reports only the locked handling, not the follow-up steps.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimBusinessTagService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncRecognizeService;

import java.util.concurrent.Callable;

/**
 * Handles one 影像识别 sync request under the invoice lock, then runs the follow-up of the stored
 * invoice.
 */
public class PimSyncRecognizeCallable implements Callable<Boolean> {

    private final boolean isMakeUp;
    private final PimInvoiceInReqEntity reqEntity;
    private final MsPimInvoiceSyncRecognizeRequest request;
    private final PimSyncRecognizeService service;
    private final PimRedisUtil pimRedisUtil;
    private final PimSyncCommonService pimSyncCommonService;
    private final PimBusinessTagService pimBusinessTagService;

    public PimSyncRecognizeCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncRecognizeRequest request,
            PimSyncRecognizeService service, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, PimBusinessTagService pimBusinessTagService) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.request = request;
        this.service = service;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.pimBusinessTagService = pimBusinessTagService;
    }

    @Override
    public Boolean call() {
        // isMakeUp and the recognize request pass straight through to the service. A false result
        // here covers a missed lock as well as a failed or throwing handle.
        boolean handled = PimSyncCallableSupport.callLocked(reqEntity, pimRedisUtil, pimSyncCommonService,
                () -> service.handle(reqEntity, request, isMakeUp));
        if (handled) {
            // dataType, taskId and customerNo are passed as empty strings, and verifyOrig as null,
            // so the compliance step receives 0. These calls run after the lock is released.
            PimSyncCallableSupport.afterSync(pimSyncCommonService, reqEntity, "", "", "", null);
        }
        return handled;
    }
}
