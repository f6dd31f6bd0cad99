/*
 * Scheduled job that deletes invoice log rows created before a cutoff date computed from the job
 * parameter, then reports success.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogExample;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 删除过期的发票操作日志
 */
@Component
public class DeletePimLogJobHandler {

    private static final Logger log = LoggerFactory.getLogger(DeletePimLogJobHandler.class);

    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;

    @XxlJob(value = "DeletePimLogJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("DeletePimLogJobHandler, begin: {}", param);

        deleteLog(param);

        log.info("DeletePimLogJobHandler, end");
        return ReturnT.SUCCESS;
    }

    public void deleteLog(String param) throws Exception {
        // The offset passed to getDayBefore is -60 when param is null or empty, otherwise the
        // parsed param unchanged, so "30" goes in as +30 rather than -30. A non-numeric param
        // throws NumberFormatException, which execute propagates.
        Date dateBeforeSixtyDays = PimCommonTools.getDayBefore(StringUtils.isEmpty(param) ? -60 : Integer.parseInt(param));
        PimInvoiceLogExample example = new PimInvoiceLogExample();
        // The match is strictly earlier than the cutoff, so rows at the cutoff instant stay.
        example.createCriteria().andCreateTimeLessThan(dateBeforeSixtyDays);
        pimInvoiceLogDao.deleteByExample(example);
    }

}
