/*
 * Scheduled job that recalculates or resets the authentication-satisfy status of invoices, with
 * the mode chosen by the job parameter. The literal "taxInvoiceId" triggers a bulk reset. Any
 * other value is read as comma-separated invoice numbers, and the matching invoices are
 * recalculated one by one through PimSyncCommonService.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateAuthSatisfyStatusJobHandler {

    private static final Logger log = LoggerFactory.getLogger(UpdateAuthSatisfyStatusJobHandler.class);

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @XxlJob("UpdateAuthSatisfyStatusJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("UpdateAuthSatisfyStatusJobHandler: begin");
        PimInvoiceMainExample pimInvoiceMainExample = new PimInvoiceMainExample();
        if ("taxInvoiceId".equals(param)) {
            //taxInvoiceId为0且认证状态为2或5的发票置为不满足
            pimInvoiceMainExample.or().andTaxInvoiceIdEqualTo(0L).andAuthStatusIn(
                    Lists.newArrayList(Integer.valueOf(2), Integer.valueOf(5)));
            // Only authSatisfyStatus is set, so the selective bulk update changes just that column
            // on the matched rows.
            PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();
            pimInvoiceMainEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
            pimInvoiceMainDao.updateByExampleSelective(pimInvoiceMainEntity,pimInvoiceMainExample);
        }else{
            // A null param throws NullPointerException here. Spaces are not trimmed: "A001,A002"
            // gives two numbers, but "A001, A002" looks up " A002".
            String[] invoiceNos = param.split(",");
            List<String> invoiceNoList = Arrays.asList(invoiceNos);
            pimInvoiceMainExample.or().andInvoiceNoIn(invoiceNoList);
            List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimInvoiceMainDao.selectByExample(pimInvoiceMainExample);
            // Every matching row is recalculated, including several rows sharing one invoice
            // number; an exception on one stops the rest and leaves execute.
            List<Long> invoiceIds = pimInvoiceMainEntities.stream().map(r -> r.getId()).collect(Collectors.toList());
            for (Long invoiceId : invoiceIds) {
                pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
            }
        }

        log.info("UpdateAuthSatisfyStatusJobHandler: end");
        return ReturnT.SUCCESS;
    }
}
