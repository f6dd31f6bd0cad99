/*
 * Exposes the invoice filter API by handing each request value, unchanged, to FilterAppService.
 * Handlers scoped to the caller add context from UserInfoHolder: getFilterDatas passes only the
 * tenant ID, while getCheckedFilterGroups, insertFilterGroup, searchCompany, searchCompanyByMngt
 * and importInvoiceData pass the whole authorized user. deleteFilterGroup, the two update handlers
 * and downloadFilterTemplate pass no user context.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.FilterApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.FilterConditionInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupResponse;
import com.calnelor.purconfig.app.model.FilterTemplateResponse;
import com.calnelor.purconfig.app.model.ImportInvoiceDataRequest;
import com.calnelor.purconfig.app.model.InvoiceFilterResponse;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.SearchCompanyRequest;
import com.calnelor.purconfig.app.service.FilterAppService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Holds no state beyond the injected service and does no validation or mapping itself. Every
 * response is returned exactly as the service builds it.
 */
@ApiV1PurConfig
public class FilterAppController implements FilterApi {

    @Autowired
    private FilterAppService filterAppService;

    /**
     * resourceType arrives as the bare JSON body, not inside a wrapper object, so the client posts
     * a plain number such as 1 or 2 as listed in the description.
     */
    @Override
    public InvoiceFilterResponse getFilterDatas(@ApiParam(value = "页面类型：1-发票管理；2-发票认证", required = true)
                                                @RequestBody Integer resourceType) {
        return filterAppService.getFilterDatas(resourceType, UserInfoHolder.get().getTenantId());
    }

    @Override
    public FilterGroupResponse getCheckedFilterGroups(@ApiParam(value = "页面类型：1-发票管理；2-发票认证", required = true)
                                                      @RequestBody Integer resourceType) {
        return filterAppService.getCheckedFilterGroups(resourceType, UserInfoHolder.get());
    }

    /**
     * Only the group ID from the body reaches the service; no user or tenant is passed with it.
     */
    @Override
    public GeneralResponse deleteFilterGroup(@ApiParam(value = "组id", required = true)
                                             @RequestBody Long groupId) {
        return filterAppService.deleteFilterGroup(groupId);
    }

    @Override
    public GeneralResponse insertFilterGroup(@ApiParam(value = "页面类型：1-发票管理；2-发票认证", required = true)
                                             @RequestBody Integer resourceType) {
        return filterAppService.insertFilterGroup(resourceType, UserInfoHolder.get());
    }

    @Override
    public GeneralResponse updateFilterCondition(@ApiParam(value = "request", required = true)
                                                 @RequestBody FilterConditionInfoRequest request) {
        return filterAppService.updateFilterCondition(request);
    }

    /**
     * Accepts a list of group updates in one body and hands the whole list to the service in a
     * single call.
     */
    @Override
    public GeneralResponse updateFilterGroup(@ApiParam(value = "request", required = true)
                                             @RequestBody List<FilterGroupInfoRequest> request) {
        return filterAppService.updateFilterGroup(request);
    }

    @Override
    public GeneralResponse searchCompany(@ApiParam(value = "request", required = true)
                                         @RequestBody SearchCompanyRequest request) {
        return filterAppService.searchCompany(request, UserInfoHolder.get());
    }

    /**
     * Takes the same input as searchCompany plus the authorized user, but goes to a separate
     * service method.
     */
    @Override
    public GeneralResponse searchCompanyByMngt(@ApiParam(value = "request", required = true)
                                               @RequestBody SearchCompanyRequest request) {
        return filterAppService.searchCompanyByMngt(request, UserInfoHolder.get());
    }

    @Override
    public InvoiceInfoResponse importInvoiceData(@ApiParam(value = "request", required = true)
                                                 @RequestBody ImportInvoiceDataRequest request) {
        return filterAppService.importInvoiceData(request, UserInfoHolder.get());
    }

    /**
     * Takes no input and returns the template response that the service produces.
     */
    @Override
    public FilterTemplateResponse downloadFilterTemplate() {
        return filterAppService.downloadFilterTemplate();
    }
}
