/*
 * XXL-JOB task that passes its raw parameter to FieldConfigService.initFieldConfigJob and maps the
 * boolean result to the job outcome. True reports success. False reports failure, so the scheduler
 * records the run as failed.
 */
package com.calnelor.purconfig.xxljob;

import com.calnelor.purconfig.service.FieldConfigService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * desc: 初始化字段默认配置信息
 */
@Component
public class InitFieldConfigJobHandler {

    @Autowired
    FieldConfigService fieldConfigService;

    @XxlJob("InitFieldConfigJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("InitFieldConfigJobHandler,begin:{}", param);

        boolean result = fieldConfigService.initFieldConfigJob(param);

        if (result) {
            return ReturnT.SUCCESS;
        } else {
            return ReturnT.FAIL;
        }
    }
}
