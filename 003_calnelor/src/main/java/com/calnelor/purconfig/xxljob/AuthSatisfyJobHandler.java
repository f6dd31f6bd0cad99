/*
 * Scheduled XXL-JOB task that re-runs the authorization-condition check for stored configuration
 * items. It selects items coded AUTH_CONDITION with an id above 10000, optionally narrowed by the
 * job parameter. Each item's group id, company id and config content are passed to
 * CommonService.checkAuthConditionChange as a create request with the non-default flag.
 */
package com.calnelor.purconfig.xxljob;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.common.PurconfigConstant;
import com.calnelor.purconfig.repository.dao.PcfConfigItemDao;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemExample;
import com.calnelor.purconfig.service.CommonService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthSatisfyJobHandler {

    private static final Logger log = LoggerFactory.getLogger(AuthSatisfyJobHandler.class);

    @Autowired
    PcfConfigItemDao pcfConfigItemDao;
    @Autowired
    CommonService commonService;

    @XxlJob("AuthSatisfyJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("AuthSatisfyJobHandler: begin");

        searchAllAuthCondition(param);

        log.info("AuthSatisfyJobHandler: end");
        return ReturnT.SUCCESS;
    }

    public void searchAllAuthCondition(String param) {
        PcfConfigItemExample pcfConfigItemExample =new PcfConfigItemExample();
        PcfConfigItemExample.Criteria criteria = pcfConfigItemExample.createCriteria();
        // An empty parameter selects all groups. "12" filters on group 12, and "12,34" filters on
        // group 12 and company 34. Text after a second comma is ignored. A non-numeric part makes
        // Long.parseLong throw, which fails the run.
        if (StringUtils.isNotEmpty(param)) {
            if (param.contains(",")) {
                String[] split = param.split(",");
                criteria.andGroupIdEqualTo(Long.parseLong(split[0]));
                criteria.andCompanyIdEqualTo(Long.parseLong(split[1]));
            } else {
                criteria.andGroupIdEqualTo(Long.parseLong(param));
            }
        }
        criteria.andConfigItemCodeEqualTo("AUTH_CONDITION");
        criteria.andIdGreaterThan(10000L);
        List<PcfConfigItemEntity> pcfConfigItemEntityList = pcfConfigItemDao.selectByExampleWithBLOBs(pcfConfigItemExample);
        for (PcfConfigItemEntity pcfConfigItemEntity : pcfConfigItemEntityList) {
            // The list starts with the item's single company id. Removing -1L (boxed, so the
            // object overload of remove is used) leaves such items with an empty company list.
            List<Long> companyIds = Lists.newArrayList(pcfConfigItemEntity.getCompanyId());
            companyIds.remove(-1L);
            commonService.checkAuthConditionChange(PurconfigConstant.ReqFrom.CREATE.getValue(), PurConfigGroupConstant.DefaultConfigFlag.NO, pcfConfigItemEntity.getGroupId(), companyIds,
                    pcfConfigItemEntity.getConfigContent());
        }
    }
}
