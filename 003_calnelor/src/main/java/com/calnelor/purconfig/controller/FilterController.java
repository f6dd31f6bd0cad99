/*
 * Serves FilterApi by handing each call, one to one, to FilterService. The calls read filter data,
 * list checked filter groups, insert, update and delete groups, update conditions, import invoice
 * data and download a filter template. The controller holds no state beyond the injected service
 * and checks nothing itself, so every response code and message comes from the service.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.FilterApi;
import com.calnelor.purconfig.client.model.MsFilterConditionInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupResponse;
import com.calnelor.purconfig.client.model.MsFilterTemplateResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsImportInvoiceRequest;
import com.calnelor.purconfig.client.model.MsInvoiceFilterResponse;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;
import com.calnelor.purconfig.service.FilterService;

import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@MSApiV1Purconfig
public class FilterController implements FilterApi {


    @Autowired
    private FilterService filterService;

    @Override
    public MsInvoiceFilterResponse getFilterDatas(
            @NotNull @ApiParam(value = "页面类型：1-发票管理；2-发票认证", required = true) @RequestParam(value = "resourceType", required = true) Integer resourceType,
            @NotNull @ApiParam(value = "", required = true) @RequestParam(value = "groupId", required = true) Long groupId) {

        return filterService.getFilterDatas(resourceType, groupId);
    }

    @Override
    public MsFilterGroupResponse getCheckedFilterGroups(@ApiParam(value = "request", required = true) @RequestBody MsFilterGroupRequest request) {

        return filterService.getCheckedFilterGroups(request);
    }

    @Override
    public MsGeneralResponse insertFilterGroup(@ApiParam(value = "request", required = true) @RequestBody MsFilterGroupRequest request) {

        return filterService.insertFilterGroup(request);
    }

    /**
     * Takes a list, so several groups can be updated in one call; an empty list is forwarded
     * unchanged.
     */
    @Override
    public MsGeneralResponse updateFilterGroup(@ApiParam(value = "request", required = true) @RequestBody List<MsFilterGroupInfoRequest> request) {

        return filterService.updateFilterGroup(request);
    }

    /**
     * The body is a bare Long, so the request body must be a single JSON number rather than an
     * object.
     */
    @Override
    public MsGeneralResponse deleteFilterGroup(@ApiParam(value = "组id", required = true) @RequestBody Long groupId) {

        return filterService.deleteFilterGroup(groupId);
    }

    @Override
    public MsGeneralResponse updateFilterCondition(@ApiParam(value = "request", required = true) @RequestBody MsFilterConditionInfoRequest request) {

        return filterService.updateFilterCondition(request);
    }

    @Override
    public MsInvoiceInfoResponse importInvoiceData(@ApiParam(value = "request", required = true) @RequestBody MsImportInvoiceRequest request) {

        return filterService.importInvoiceData(request);
    }

    /**
     * Takes no input; the template is produced entirely by the service.
     */
    @Override
    public MsFilterTemplateResponse downloadFilterTemplate() {
        return filterService.downloadFilterTemplate();
    }
}
