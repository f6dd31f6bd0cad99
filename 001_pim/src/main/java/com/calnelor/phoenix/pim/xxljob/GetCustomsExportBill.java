/*
 * Deprecated job that imports customs export declarations page by page for each configured
 * platform number and hands every page to CustomsService.buildCustoms. One access token is fetched
 * up front and reused for all calls. The request date is the job parameter, or today formatted
 * yyyy-MM-dd when the parameter is null or empty.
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
public class GetCustomsExportBill extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(GetCustomsExportBill.class);

    @Autowired
    private CustomsBillFacade customsBillFacade;
    @Autowired
    OpenapiTools openapiTools;
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    CustomsSettings customsSettings;
    @Autowired
    CustomsService customsService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {

        log.info("海关出口报关单定时任务开始");
        String accessToken = openapiTools.getAccessToken();
        // The page size comes from settings as text, and a non-numeric value throws after the
        // token has been fetched.
        int size = Integer.parseInt(customsSettings.getSize());
        String requestDate = StringUtils.isEmpty(param) ? DateUtil.getCurDateTime("yyyy-MM-dd") : param;
        for (Map.Entry<String, String> entry : customsSettings.getMap().entrySet()) {
            // Only the map values are used as platform numbers; the keys are ignored.
            String platformNo = entry.getValue();
            int offset = 0;
            int total = 0;
            // At least one page is requested per platform. total is re-read from every response,
            // and offset grows by size until it reaches total: with size 50 and total 120, offsets
            // 0, 50 and 100 are fetched.
            do {
                Map customsExportBill = customsBillFacade.getCustomsExportBill(platformNo, String.valueOf(offset), String.valueOf(size), requestDate, accessToken);
                total = Integer.valueOf(customsService.toStringValue(customsExportBill.get("total")));
                log.info("海关出口报关单total:{},offset:{}", total, offset);
                customsService.buildCustoms(customsExportBill, requestDate, platformNo);
                offset = offset + size;
            } while (offset < total);
        }
        log.info("海关出口报关单定时任务结束");
        return SUCCESS;

    }

}
