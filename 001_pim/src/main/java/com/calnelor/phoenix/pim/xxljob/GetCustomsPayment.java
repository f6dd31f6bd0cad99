/*
 * Deprecated job that imports customs payment books page by page for each configured platform
 * number and hands every page to CustomsService.buildCoveringWarrant. One access token serves all
 * calls. The request date is the job parameter or, when that is null or empty, today as
 * yyyy-MM-dd.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.CustomsBillFacade;
import com.calnelor.phoenix.pim.common.CustomsSettings;
import com.calnelor.phoenix.pim.common.OpenapiTools;
import com.calnelor.phoenix.pim.service.CustomsService;
import com.calnelor.phoenix.tools.util.DateUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Deprecated
@Component
public class GetCustomsPayment extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(GetCustomsPayment.class);
    @Autowired
    private CustomsBillFacade customsBillFacade;
    @Autowired
    private OpenapiTools openapiTools;
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    CustomsSettings customsSettings;
    @Autowired
    CustomsService customsService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        // The size is parsed before the token is fetched, so a non-numeric size fails before
        // getAccessToken runs.
        int size = Integer.parseInt(customsSettings.getSize());
        log.info("海关出口缴款书定时任务开始");
        String accessToken = openapiTools.getAccessToken();
        log.info("开始获取缴款书数据....");
        String requestDate = StringUtils.isEmpty(param) ? DateUtil.getCurDateTime("yyyy-MM-dd") : param;
        for (Map.Entry<String, String> entry : customsSettings.getMap().entrySet()) {
            // Map keys are ignored, and each value is a platform number.
            String platformNo = entry.getValue();
            int offset = 0;
            int total = 0;
            // The loop runs at least once per platform and stops once offset reaches the total
            // from the latest response; size 100 with total 250 fetches offsets 0, 100 and 200.
            do {
                Map paymentBook = customsBillFacade.getCustomsPaymentBook(platformNo, String.valueOf(offset), String.valueOf(size), requestDate, accessToken);
                // A non-numeric total throws NumberFormatException and ends the whole job,
                // including any remaining platforms.
                total = Integer.valueOf(customsService.toStringValue(paymentBook.get("total")));
                log.info("获取的缴款书数据total:{},offset:{}", total, offset);
                customsService.buildCoveringWarrant(paymentBook, requestDate, platformNo);
                offset = offset + size;
            } while (offset < total);
        }
        log.info("海关出口缴款书定时任务结束");
        return SUCCESS;
    }


}
