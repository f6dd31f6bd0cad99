/*
 * Loads one invoice by id and sends it over the cooperation bus to the fund plan. The body is the
 * invoice entity written as JSON, and a map of properties names the event, customer, platform,
 * invoice number, purchaser group and salesbill time. The result is whatever cooperationTools
 * reports, or false when no invoice is found.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purchaser.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Pushes to other products over the cooperation bus.
 */
@Service
public class CooperationService {

    private static final Logger logger = LoggerFactory.getLogger(CooperationService.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private CooperationTools cooperationTools;

    /**
     * Sends a charged-up invoice to the fund plan, with the creation time (epoch milliseconds) of
     * its salesbill.
     */
    public boolean sendInvoiceToFundplan(Long invoiceId, String salesbillCreateTime) {
        PimInvoiceMainEntity invoice = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (invoice == null) {
            logger.info("下发资金计划--未查询到发票信息，invoiceId[{}]", invoiceId);
            return false;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("eventType", "fundplanInvoicePush");
        properties.put("customerNo", invoice.getCustomerNo());
        properties.put("platformNo", "4");
        properties.put("businessNo", invoice.getInvoiceNo());
        // String.valueOf turns a null group id into the text "null" rather than leaving the
        // property out.
        properties.put("purchaserGroupId", String.valueOf(invoice.getPurchaserGroupId()));
        // Passed on as given; this method does not check or convert it.
        properties.put("salesbillCreateTime", salesbillCreateTime);
        return cooperationTools.sendCooperation(JsonUtils.writeObjectToJson(invoice), properties);
    }
}
