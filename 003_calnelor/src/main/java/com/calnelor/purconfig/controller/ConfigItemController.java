/*
 * Handles config item lookups over REST: a single item, an item list, items for many companies or
 * purchaser tax numbers, and all auth warning-day settings. The three item lookups check their
 * required request fields through AssertTools, raising PurConfigResultCode errors, before calling
 * ConfigItemService, and they log the request and response around that call. The warning-day
 * endpoint takes no input and builds its response in this class.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.ConfigItemApi;
import com.calnelor.purconfig.client.model.config.AuthWarnBean;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ListAuthWarnDayResponse;
import com.calnelor.purconfig.client.model.config.ListConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ListConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.service.ConfigItemService;
import com.calnelor.xplatframework.model.Response;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class ConfigItemController implements ConfigItemApi {

    private static final Logger log = LoggerFactory.getLogger(ConfigItemController.class);

    @Autowired
    private ConfigItemService configItemService;

    @Override
    public ConfigItemResponse getConfigItem(@ApiParam(value = "request", required = true) @RequestBody ConfigItemRequest request) {
        log.info("getConfigItem request:{}", request);

        // Either groupId or companyId is enough; the request fails with COMPANY_IS_BLANK only when
        // both are null.
        AssertTools.isFalse(null == request.getGroupId() && null == request.getCompanyId(),PurConfigResultCode.COMPANY_IS_BLANK);
        // Unlike the company check, which has an alternative, the item code is always required.
        AssertTools.notNull(request.getConfigItemCode(), PurConfigResultCode.CONFIG_ITEM_CODE_IS_BLANK);

        ConfigItemResponse response = configItemService.getConfigItem(request);
        log.info("getConfigItem response:{}", response);

        return response;
    }

    @Override
    public ConfigItemListResponse getConfigItemList(@ApiParam(value = "request", required = true) @RequestBody ConfigItemRequest request) {
        log.info("getConfigItem request:{}", request);

        // Only the item code is checked here; unlike getConfigItem, neither groupId nor companyId
        // is required.
        AssertTools.notNull(request.getConfigItemCode(), PurConfigResultCode.CONFIG_ITEM_CODE_IS_BLANK);

        ConfigItemListResponse response = configItemService.getConfigItemList(request);
        log.info("getConfigItem response:{}", response);

        return response;
    }

    @Override
    public ListConfigItemResponse listConfigItem(@ApiParam(value = "request", required = true) @RequestBody ListConfigItemRequest request){
        log.info("listConfigItem request:{}", request);
        // The condition type is checked first because a null type would otherwise fall into the
        // else branch and demand tax numbers.
        AssertTools.notNull(request.getConditionType(),PurConfigResultCode.CONDITIONTYPE_IS_BLANK);
        // COMPANYID needs a non-empty companyIds list, and every other condition type needs
        // non-empty purchaserTaxNos; for example, a non-COMPANYID request with an empty tax number
        // list fails with PURCHASERTAXNO_IS_BLANK.
        if(ListConfigItemRequest.ConditionType.COMPANYID ==request.getConditionType()){
            AssertTools.isFalse(CollectionUtils.isEmpty(request.getCompanyIds()),PurConfigResultCode.COMPANY_IS_BLANK);
        }else{
            AssertTools.isFalse(CollectionUtils.isEmpty(request.getPurchaserTaxNos()),PurConfigResultCode.PURCHASERTAXNO_IS_BLANK);
        }
        AssertTools.notNull(request.getConfigItemCode(),PurConfigResultCode.CONFIG_ITEM_CODE_IS_BLANK);
        // The group id is required here, whereas getConfigItem accepts a company id in its place.
        AssertTools.notNull(request.getGroupId(),PurConfigResultCode.GROUP_IS_BLANK);
        ListConfigItemResponse response = configItemService.listConfigItem(request);
        log.info("listConfigItem response:{}", response);
        return response;
    }


    /**
     * Unlike the other handlers, this one takes and logs no request, and it marks the response
     * Response.OK with the message "成功" (success) once the service returns.
     */
    @Override
    public ListAuthWarnDayResponse getAllAuthWarnDayConfig(){
        List<AuthWarnBean> authWarnBeanList = configItemService.getAllAuthWarnDayConfig();
        ListAuthWarnDayResponse response = new ListAuthWarnDayResponse();
        response.setCode(Response.OK);
        response.setMessage("成功");
        response.setAuthWarnBeanList(authWarnBeanList);
        return response;
    }
}
