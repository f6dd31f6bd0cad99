package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsParam;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.controller.PimDetailController;
import com.calnelor.phoenix.pim.controller.PimQueryController;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimOperateService;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the pim service against the MariaDB database pim and queries a stored invoice through
 * the controllers.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class PimApplicationTest {

    private static final long ORG_ID = 7001L;

    private final long invoiceId = System.currentTimeMillis();

    @Autowired
    private PimQueryController pimQueryController;

    @Autowired
    private PimOperateService pimOperateService;

    @Autowired
    private PimDetailController pimDetailController;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("delete from pim_invoice_item where invoice_id = ?", invoiceId);
        jdbcTemplate.update("delete from pim_invoice_main where id in (?, ?)", invoiceId, invoiceId + 1);
    }

    @Test
    void storedInvoiceIsFoundByFiltersOfTheCallersOrgs() {
        PimInvoiceMainEntity invoice = new PimInvoiceMainEntity();
        invoice.setId(invoiceId);
        invoice.setInvoiceCode("3100000000");
        invoice.setInvoiceNo("N" + invoiceId);
        invoice.setPurchaserOrgId(ORG_ID);
        invoice.setStatus(PimStatusEnum.NORMAL.code());
        invoice.setAmountWithTax(new BigDecimal("113.00"));
        invoice.setCreateTime(new Date());
        pimInvoiceMainDao.insertSelective(invoice);
        PimInvoiceItemEntity item = new PimInvoiceItemEntity();
        item.setId(invoiceId);
        item.setInvoiceId(invoiceId);
        item.setCargoName("*食品*饼干");
        item.setCreateTime(new Date());
        pimInvoiceItemDao.insertSelective(item);

        MsPimInvoiceGetPageResponse page = pimQueryController.getPage(pageRequest("invoiceNo", "N" + invoiceId));
        assertEquals(Response.OK, page.getCode());
        assertEquals(1, page.getTotal());
        assertEquals(invoiceId, page.getResult().get(0).getId());
        assertEquals(0, new BigDecimal("113").compareTo(new BigDecimal(page.getResult().get(0).getAmountWithTax())));

        MsDetailListRequest detailRequest = new MsDetailListRequest();
        MsUserInfo userInfo = new MsUserInfo();
        userInfo.setGroupId(1L);
        userInfo.setSysUserId(2L);
        userInfo.setSysUserName("tester");
        userInfo.setOrgIds(Collections.singletonList(ORG_ID));
        detailRequest.setUserInfo(userInfo);
        MsParam param = new MsParam();
        param.setParamKey("invoiceNo");
        param.setParamCondition("eq");
        param.setParamValue("N" + invoiceId);
        param.setParamType(0);
        detailRequest.setParamGroups(Collections.singletonList(new MsParamGroup().params(Collections.singletonList(param))));
        MsDetailListResponse details = pimDetailController.getDetailList(detailRequest);
        assertEquals(ResultCode.SUCCESS.code(), details.getCode());
        assertEquals("*食品*饼干", details.getResult().get(0).getCargoName());
    }

    @Test
    void pageIsRefusedWithoutOrgsOrOnUnknownField() {
        MsPimInvoiceGetPageRequest noOrgs = pageRequest("invoiceNo", "1");
        noOrgs.setOrgIds(null);
        assertEquals(Response.Fail, pimQueryController.getPage(noOrgs).getCode());
        assertEquals(ResultCode.PARAM_IS_INVALID.getCode(), pimQueryController.getPage(pageRequest("invoiceNo; drop table x", "1")).getCode());
    }

    /**
     * The purconfig message of pim.deal.auth.satisfy.queue: with condition C02 (frozen) checked, the
     * frozen invoice of the company stays unsatisfied and the other becomes satisfied.
     */
    @Test
    void authConditionRecomputeBlocksFrozenInvoices() {
        long groupId = invoiceId;
        for (long id : new long[]{invoiceId, invoiceId + 1}) {
            PimInvoiceMainEntity invoice = new PimInvoiceMainEntity();
            invoice.setId(id);
            invoice.setPurchaserGroupId(groupId);
            invoice.setPurchaserCompanyId(ORG_ID);
            invoice.setAuthStatus(AuthStatusEnum.NO_AUTH.value());
            invoice.setTaxInvoiceId(id);
            invoice.setBusinessTag("DEFAULT");
            invoice.setFreezeStatus(id == invoiceId ? PimFreezeStatusEnum.FREEZE.code() : PimFreezeStatusEnum.NOT_FREEZE.code());
            pimInvoiceMainDao.insertSelective(invoice);
        }
        pimOperateService.updateAuthSatisfy("{\"groupId\":" + groupId + ",\"operateRange\":2,\"inCompanyIds\":[" + ORG_ID + "],"
                + "\"allAuthConditionBean\":{\"allAuthConditionList\":[{\"businessType\":\"DEFAULT\","
                + "\"authConditionList\":[{\"condition\":\"C02\",\"checkedFlag\":\"YES\"}]}]}}");
        assertEquals(AuthSatisfyStatusEnum.UNSATISFY.value(), pimInvoiceMainDao.selectByPrimaryKey(invoiceId).getAuthSatisfyStatus());
        assertEquals(AuthSatisfyStatusEnum.SATISFY.value(), pimInvoiceMainDao.selectByPrimaryKey(invoiceId + 1).getAuthSatisfyStatus());
    }

    private static MsPimInvoiceGetPageRequest pageRequest(String key, String value) {
        MsPimInvoiceGetPageRequest request = new MsPimInvoiceGetPageRequest();
        request.setOrgIds(Arrays.asList(ORG_ID));
        request.setPageIndex(1);
        request.setPageRowCount(10);
        request.setParamGroups(Collections.singletonList(new MsPimInvoiceParamGroup()
                .addParamsItem(new MsPimInvoiceParam().paramKey(key).paramCondition("eq").paramValue(value))));
        return request;
    }
}
