/*
 * Scheduled job that hands its parameter, unchanged and possibly null, to
 * PimTimerService.againSendCooperation and returns success.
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
 * 发票重新推送至协同
 */
@Component
public class PimToCooperationJobHandler {
    private Logger logger = LoggerFactory.getLogger(PimToCooperationJobHandler.class);
    @Autowired
    PimTimerService pimTimerService;
    @XxlJob(value = "PimToCooperationJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        logger.info("PimToCooperationJobHandler: begin:{}", param);
        // An exception here propagates out of execute rather than producing a FAIL result, and
        // only the begin line is logged.
        pimTimerService.againSendCooperation(param);

        return ReturnT.SUCCESS;
    }

}
