/*
 * Scheduled job that runs PimTimerService.invoiceSyncMakeUp between begin and end log lines and
 * returns success.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.pim.service.PimTimerService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 发票同步补录任务
 */
@Component
public class PimSyncMakeUpJobHandler {
    private Logger logger = LoggerFactory.getLogger(PimSyncMakeUpJobHandler.class);
    @Autowired
    PimTimerService pimTimerService;
    @XxlJob(value = "PimSyncMakeUpJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        logger.info("PimSyncMakeUpJobHandler: begin");
        pimTimerService.invoiceSyncMakeUp();
        // The parameter plays no part in the work: it is logged only when non-null, and only after
        // invoiceSyncMakeUp has returned.
        if (param != null) {
            logger.info(param);
        }
        logger.info("PimSyncMakeUpJobHandler: end");
        return ReturnT.SUCCESS;
    }
}
