/*
 * Scheduled job that runs PimTimerService.getVerifyResult, then logs the parameter if it is
 * non-null, followed by an end line.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.pim.service.PimTimerService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimVerifyJobHandler {
    private Logger logger = LoggerFactory.getLogger(PimVerifyJobHandler.class);

    @Autowired
    PimTimerService pimTimerService;

    @XxlJob(value = "PimVerifyJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        // This call runs before any logging, so if it throws, neither log line is written and the
        // exception leaves execute.
        pimTimerService.getVerifyResult();
        if (param != null) {
            logger.info(param);
        }
        logger.info("PimVerifyJobHandler: end");
        return ReturnT.SUCCESS;
    }
}
