/*
 * Declares the service contract for invoice filter screens: reading filter data and groups,
 * creating, updating and deleting groups and conditions, searching companies, importing invoice
 * data and downloading a filter template.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.FilterConditionInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupResponse;
import com.calnelor.purconfig.app.model.FilterTemplateResponse;
import com.calnelor.purconfig.app.model.ImportInvoiceDataRequest;
import com.calnelor.purconfig.app.model.InvoiceFilterResponse;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.SearchCompanyRequest;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

/**
 * Operations on invoice filter groups and conditions. Methods taking IAuthorizedUser act for the
 * calling user; the rest get only ids or request bodies.
 */
public interface FilterAppService {
    /**
     * Filter data is selected by resource type and an explicit group id rather than by user.
     */
    InvoiceFilterResponse getFilterDatas(Integer resourceType, Long groupId);
    FilterGroupResponse getCheckedFilterGroups(Integer resourceType, IAuthorizedUser user);
    /**
     * Deletion needs only the group id; no user is passed, so the signature carries no ownership
     * check.
     */
    GeneralResponse deleteFilterGroup(Long groupId);
    GeneralResponse insertFilterGroup(Integer resourceType, IAuthorizedUser user);
    GeneralResponse updateFilterCondition(FilterConditionInfoRequest filterGroupRequest);
    /**
     * Takes a list so several groups can be updated in one call.
     */
    GeneralResponse updateFilterGroup( List<FilterGroupInfoRequest> filterGroupRequestList);
    GeneralResponse searchCompany(SearchCompanyRequest searchCompanyRequest, IAuthorizedUser user);
    /**
     * Same request and user as searchCompany, offered as a separate operation.
     */
    GeneralResponse searchCompanyByMngt(SearchCompanyRequest searchCompanyRequest, IAuthorizedUser user);
    InvoiceInfoResponse importInvoiceData(ImportInvoiceDataRequest invoiceRequest, IAuthorizedUser user);
    /**
     * Takes no arguments, so the template cannot vary by user or resource type.
     */
    FilterTemplateResponse downloadFilterTemplate();
}
