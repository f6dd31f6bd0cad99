/*
 * Shared by the sync callables in this package. callLocked wraps an origin's handling in a
 * distributed lock obtained through PimRedisUtil and keyed by invoice code and number. afterSync
 * then looks up the stored invoice's id and runs fifteen follow-up triggers in a fixed order. Each
 * callable shown here calls afterSync only when callLocked returned true, after the lock has been
 * released. Failures inside handle or any single step become log lines rather than exceptions.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What every sync callable does around its origin's handling: hold the invoice lock, and after a
 * successful sync run the follow-up computations and pushes on the stored invoice.
 */
final class PimSyncCallableSupport {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCallableSupport.class);

    private PimSyncCallableSupport() {
    }

    /**
     * Runs handle under the invoice's lock; when the lock cannot be had the request's attempt
     * counter goes up so the compensation job retries it.
     */
    static boolean callLocked(PimInvoiceInReqEntity reqEntity, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService,
                              BooleanSupplier handle) {
        // The key is built from invoice code and number, not the request id. Requests from every
        // origin for the same invoice therefore contend for one lock.
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo());
        // A fresh UUID per call is passed to both tryGetDistributedLock and
        // releaseDistributedLock, pairing the release with this acquisition.
        String lockValue = UUID.randomUUID().toString();
        // If acquisition fails, handle never runs. The request gets a remark, its attempt count is
        // raised, and false is returned, so the caller skips afterSync.
        if (!pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60 * 1000, 2, 5000L)) {
            logger.warn("发票同步获取锁失败，inReqId[{}]", reqEntity.getId());
            // The remark is set on the entity before increaseInReqCurrentNum receives it, so that
            // call already sees the remark.
            reqEntity.setProcessRemark("获取发票锁失败");
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
            return false;
        }
        try {
            // BooleanSupplier cannot throw checked exceptions, so the catch handles runtime
            // exceptions from handle. They are logged with the request id and reported as false.
            return handle.getAsBoolean();
        } catch (Exception e) {
            logger.error("发票同步处理异常，inReqId[{}]", reqEntity.getId(), e);
            return false;
        } finally {
            // The lock is released in all three outcomes: handle returned true, returned false, or
            // threw.
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
        }
    }

    /**
     * Follow-up of a stored invoice; a failing step is logged and the next one still runs.
     */
    static void afterSync(PimSyncCommonService s, PimInvoiceInReqEntity reqEntity, String dataType, String taskId, String customerNo,
                          Integer verifyOrig) {
        // The stored invoice is found by re-reading the op type for the request's origin, code and
        // number. This call sits outside step, so an exception here propagates to the callable.
        PimSyncOpType stored = s.getSyncOpType(reqEntity.getReqFrom(), reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo());
        Long invoiceId = stored.getOpInvoiceId();
        // A null id means no invoice is stored for this code and number, so no follow-up step
        // runs.
        if (invoiceId == null) {
            return;
        }
        int reqFrom = reqEntity.getReqFrom();
        // Almost every step calls getInvoiceEntityById again instead of sharing one loaded entity,
        // so each trigger gets the invoice as read at the moment it runs.
        step("orgInfo", () -> s.triggerInvoiceOrgInfo(invoiceId, s.getInvoiceEntityById(invoiceId), customerNo));
        step("supplierOrgId", () -> s.triggerInvoiceSupplierOrgId(invoiceId, s.getInvoiceEntityById(invoiceId)));
        step("sellerSyncStatus", () -> s.triggerInvoiceSellerSyncStatus(invoiceId, s.getInvoiceEntityById(invoiceId), reqFrom));
        step("taxRate", () -> s.triggerMainInvoiceTaxRate(invoiceId, s.getInvoiceEntityById(invoiceId)));
        step("authStatus", () -> s.triggerInvoiceAuthStatus(invoiceId, s.getInvoiceEntityById(invoiceId)));
        step("recogImageStatus", () -> s.triggerInvoiceRecogImageStatus(invoiceId, s.getInvoiceEntityById(invoiceId)));
        step("titleOkFlag", () -> s.triggerInvoiceTitleOkFlag(invoiceId));
        step("blackList", () -> s.triggerInvoiceBlackListTag(invoiceId));
        step("dataOkFlag", () -> s.triggerInvoiceDataOkFlag(invoiceId, s.getInvoiceEntityById(invoiceId)));
        // A null verifyOrig becomes 0. For example, the seller callables pass null and get 0,
        // while the verify callable forwards its own value. The last argument is always 0L.
        step("compliance", () -> s.triggerInvoiceComplianceStatus(invoiceId, s.getInvoiceEntityById(invoiceId), reqFrom,
                verifyOrig == null ? 0 : verifyOrig, 0L));
        step("businessType", () -> s.triggerBusinessType(invoiceId));
        step("businessTag", () -> s.triggerBusinessTag(invoiceId));
        step("originFile", () -> s.triggerOriginFile(invoiceId));
        step("authSatisfy", () -> s.triggerCalAuthSatisfyStatus(invoiceId));
        // Distribution runs last, after all the flags and statuses above have been recomputed.
        step("distribute", () -> s.triggerInvoiceToDistribute(s.getInvoiceEntityById(invoiceId), reqFrom, dataType, taskId, customerNo));
    }

    /**
     * Catches Exception only, logging it under the step's name so the next step still runs. An
     * Error is not caught and ends afterSync.
     */
    private static void step(String name, Runnable step) {
        try {
            step.run();
        } catch (Exception e) {
            logger.error("发票同步后续处理[{}]异常", name, e);
        }
    }
}
