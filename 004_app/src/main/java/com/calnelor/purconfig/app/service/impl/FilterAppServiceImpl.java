/*
 * Spring service that turns the app layer's filter, company-search and invoice-import requests
 * into calls on remote clients and maps the remote Ms* models back into app models. Most methods
 * build one client request, often filling user id, user name or tenant id from the authorized
 * user. They make the call, log the remote code and message, and copy that code and message into
 * the app response. Company search picks a backend by searchType. Both company searches fetch one
 * page of 1000 rows and query again with the full total as page size when more rows exist. The
 * methods share no state beyond the injected clients and mapper, and need no call order.
 */
package com.calnelor.purconfig.app.service.impl;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;
import com.calnelor.phoenix.file.utils.CommonTools;
import com.calnelor.phoenix.pim.client.model.SellerCompanyRequest;
import com.calnelor.phoenix.pim.client.model.SellerCompanyResponse;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.CasmIndexClient;
import com.calnelor.purconfig.app.client.FilterClient;
import com.calnelor.purconfig.app.client.PimSellerClient;
import com.calnelor.purconfig.app.client.UcenterClient;
import com.calnelor.purconfig.app.mapstruct.FilterMapper;
import com.calnelor.purconfig.app.model.DownloadTemplateModel;
import com.calnelor.purconfig.app.model.FilterConditionInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroup;
import com.calnelor.purconfig.app.model.FilterGroupInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupResponse;
import com.calnelor.purconfig.app.model.FilterTemplateResponse;
import com.calnelor.purconfig.app.model.ImportFileInfo;
import com.calnelor.purconfig.app.model.ImportInvoiceDataRequest;
import com.calnelor.purconfig.app.model.InvoiceFilter;
import com.calnelor.purconfig.app.model.InvoiceFilterObj;
import com.calnelor.purconfig.app.model.InvoiceFilterResponse;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.SearchCompanyRequest;
import com.calnelor.purconfig.app.service.FilterAppService;
import com.calnelor.purconfig.app.utils.PurconfigConstant.NumberEnum;
import com.calnelor.purconfig.app.utils.PurconfigConstant.PurconfigReqCodeEnum;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.MsDownloadTemplateModel;
import com.calnelor.purconfig.client.model.MsFilterConditionInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupResponse;
import com.calnelor.purconfig.client.model.MsFilterTemplateResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsImportInvoiceRequest;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceFilterObj;
import com.calnelor.purconfig.client.model.MsInvoiceFilterResponse;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FilterAppServiceImpl implements FilterAppService {

    private static final Logger logger = LoggerFactory.getLogger(FilterAppServiceImpl.class);

    /**
     * Remote filter service behind every filter-group, filter-condition, import and template
     * method here.
     */
    @Autowired
    private FilterClient filterClient;

    /**
     * Company index backend, used only by searchCompany when searchType is 1.
     */
    @Autowired
    private CasmIndexClient casmIndexClient;

    /**
     * Supplies the user's organisation ids, which importInvoiceData requires before calling the
     * remote import.
     */
    @Autowired
    private UserCenterService userCenterService;

    /**
     * Converts between InvoiceFilter and MsInvoiceFilter lists in both directions and maps the
     * whole remote import response.
     */
    @Autowired
    private FilterMapper filterMapper;

    /**
     * Company backend for searchCompany when searchType is 2.
     */
    @Autowired
    private UcenterClient ucenterClient;

    /**
     * Seller master-data backend, used only by searchCompanyByMngt.
     */
    @Autowired
    private PimSellerClient pimSellerClient;

    /**
     * Passes resourceType and groupId straight to the filter client and copies code and message
     * even when the remote call failed. The result is never null: a null remote result yields an
     * empty InvoiceFilterObj with no title or data list set.
     */
    @Override
    public InvoiceFilterResponse getFilterDatas(Integer resourceType, Long groupId) {
        InvoiceFilterResponse response = new InvoiceFilterResponse();
        logger.info("getFilterDatas: input param: {}", resourceType);
        MsInvoiceFilterResponse clientResponse = filterClient.getFilterDatas(resourceType, groupId);
        logger.info("getFilterDatas: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());

        InvoiceFilterObj filterObj = new InvoiceFilterObj();
        if(clientResponse.getResult() != null){
            MsInvoiceFilterObj msFilterObj = clientResponse.getResult();
            // A null title list becomes an empty list rather than null, while dataList is copied
            // as returned and may stay null.
            List<InvoiceFilter> invoiceFilters = msFilterObj.getTitleList() == null ? Lists.newArrayList() : filterMapper.toInvoiceFilter(msFilterObj.getTitleList());
            filterObj.setTitleList(invoiceFilters);
            filterObj.setDataList(msFilterObj.getDataList());
        }

        response.setResult(filterObj);

        return response;
    }

    /**
     * Asks for the user's filter groups for one resource type and converts each returned group
     * field by field, keeping the remote order. A null remote result gives an empty group list.
     */
    @Override
    public FilterGroupResponse getCheckedFilterGroups(Integer resourceType, IAuthorizedUser user) {
        FilterGroupResponse response = new FilterGroupResponse();

        // Same request shape as insertFilterGroup: resource type plus the user's id and name.
        MsFilterGroupRequest clientRequest = new MsFilterGroupRequest();
        clientRequest.setResourceType(resourceType);
        clientRequest.setUserId(user.getId());
        clientRequest.setUserName(user.getUserName());

        logger.info("getCheckedFilterGroups: input param: {}", clientRequest.toString());
        MsFilterGroupResponse clientResponse = filterClient.getCheckedFilterGroups(clientRequest);
        logger.info("getCheckedFilterGroups: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());

        List<FilterGroup> filterGroups = Lists.newArrayList();
        if(clientResponse.getResult() != null){
            filterGroups = clientResponse.getResult().stream().map(r -> {
                FilterGroup group = new FilterGroup();
                group.setChecked(r.getChecked());
                group.setGroupId(r.getGroupId());
                group.setGroupName(r.getGroupName());
                group.setOrderNum(r.getOrderNum());
                // Each group's own filter list goes through the mapper, and a null list becomes an
                // empty one so callers can iterate without a null check.
                List<InvoiceFilter> invoiceFilters = r.getList() == null ? Lists.newArrayList() : filterMapper.toInvoiceFilter(r.getList());
                group.setList(invoiceFilters);
                return group;
            }).collect(Collectors.toList());
        }

        response.setResult(filterGroups);

        return response;
    }

    /**
     * Pure pass-through: the remote code, message and result are copied unchanged into a
     * GeneralResponse.
     */
    @Override
    public GeneralResponse deleteFilterGroup(Long groupId) {
        logger.info("deleteFilterGroup: input param: {}", groupId);
        MsGeneralResponse clientResponse = filterClient.deleteFilterGroup(groupId);
        logger.info("deleteFilterGroup: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        return GeneralResponse.builder().code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult()).build();
    }

    @Override
    public GeneralResponse insertFilterGroup(Integer resourceType, IAuthorizedUser user) {

        // Identical to the request built in getCheckedFilterGroups. Only the remote call differs.
        MsFilterGroupRequest clientRequest = new MsFilterGroupRequest();
        clientRequest.setResourceType(resourceType);
        clientRequest.setUserId(user.getId());
        clientRequest.setUserName(user.getUserName());

        logger.info("insertFilterGroup: input param: {}", clientRequest.toString());
        MsGeneralResponse clientResponse = filterClient.insertFilterGroup(clientRequest);
        logger.info("insertFilterGroup: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        return GeneralResponse.builder().code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult()).build();
    }

    @Override
    public GeneralResponse updateFilterCondition(FilterConditionInfoRequest request) {

        MsFilterConditionInfoRequest clientRequest = new MsFilterConditionInfoRequest();
        clientRequest.setGroupId(request.getGroupId());
        // A null control list is sent as an empty list, so the remote service never receives null
        // here.
        List<MsInvoiceFilter> controlList = request.getControlList() == null ? Lists.newArrayList() : filterMapper.toMsInvoiceFilter(request.getControlList());
        clientRequest.setControlList(controlList);

        logger.info("updateFilterCondition: input param: {}", clientRequest.toString());
        MsGeneralResponse clientResponse = filterClient.updateFilterCondition(clientRequest);
        logger.info("updateFilterCondition: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        return GeneralResponse.builder().code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult()).build();
    }

    @Override
    public GeneralResponse updateFilterGroup(List<FilterGroupInfoRequest> request) {

        // Only groupId, groupName and orderNum are copied per entry. The request list must not be
        // null, since stream() is called on it directly. An empty list sends an empty list.
        List<MsFilterGroupInfoRequest> clientRequest = request.stream().map(r -> {
            MsFilterGroupInfoRequest infoRequest = new MsFilterGroupInfoRequest();
            infoRequest.setGroupId(r.getGroupId());
            infoRequest.setGroupName(r.getGroupName());
            infoRequest.setOrderNum(r.getOrderNum());
            return infoRequest;
        }).collect(Collectors.toList());

        logger.info("updateFilterGroup: input param: {}", clientRequest.toString());
        MsGeneralResponse clientResponse = filterClient.updateFilterGroup(clientRequest);
        logger.info("updateFilterGroup: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());

        return GeneralResponse.builder().code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult()).build();
    }

    @Override
    public GeneralResponse searchCompany(SearchCompanyRequest request, IAuthorizedUser user) {
        // Placeholder only. Both valid branches replace it before it is returned.
        GeneralResponse response = new GeneralResponse();
        // searchType chooses the backend: 1 uses the company index, 2 uses the ucenter client. A
        // null value or any other value, such as 3, returns FAIL with a message and makes no
        // remote call.
        if(request.getSearchType() == null){
            return GeneralResponse.builder().code(PurconfigReqCodeEnum.FAIL.code()).message("searchType参数不能为空").build();
        }

        if(1 == request.getSearchType().intValue()){
            MsListCasRequest casRequest = new MsListCasRequest();
            casRequest.casType(2);
            // Tenant id goes in as the group id and the user id as the operator. The company name
            // is set as the search param only when non-empty, so otherwise the param is left
            // unset.
            casRequest.setGroupid(user.getTenantId());
            casRequest.setOperatorId(user.getId());
            if(!CommonTools.isEmpty(request.getCompanyName())){
                casRequest.setParam(request.getCompanyName());
            }
            // The first request asks for page 1 with 1000 rows. The total it reports decides
            // whether a second call is needed.
            casRequest.setCurrentPage(NumberEnum.NUMBER_ONE.getValue());
            casRequest.setPageSize(NumberEnum.NUMBER_1000.getValue());
            logger.info("searchCompany: input param: {}", casRequest.toString());
            MsListCasResult casResult = casmIndexClient.listCas(casRequest);
            logger.info("searchCompany: return value: code:{},message:{}", casResult.getCode(), casResult.getMessage());
            // A non-success code or a null result returns the remote code and message with an
            // empty list, not the FAIL code.
            if(!PurconfigReqCodeEnum.SUCCESS.code().equals(casResult.getCode()) || casResult.getResult() == null){
                response = GeneralResponse.builder().code(casResult.getCode()).message(casResult.getMessage()).result(Lists.newArrayList()).build();
            } else {
                // Re-queries page 1 with the reported total as page size. For example, a total of
                // 2500 means the first call returned at most 1000 rows and the second asks for all
                // 2500. A total of 1000 or less keeps the first page.
                if(casResult.getResult().getSuppliersTotal() > NumberEnum.NUMBER_1000.getValue()){
                    casRequest.setPageSize(casResult.getResult().getSuppliersTotal());
                    casResult = casmIndexClient.listCas(casRequest);
                    if(!PurconfigReqCodeEnum.SUCCESS.code().equals(casResult.getCode()) || casResult.getResult() == null){
                        return GeneralResponse.builder().code(casResult.getCode()).message(casResult.getMessage()).result(Lists.newArrayList()).build();
                    }
                }
                // Each company index entry becomes a Company with its id, enterprise name and tax
                // number. getCasInfos() is dereferenced directly, so a success response must carry
                // a non-null list.
                List<Company> companyList = casResult.getResult().getCasInfos().stream().map(r -> {
                    Company company = new Company();
                    company.setCompanyId(r.getId());
                    company.setCompanyName(r.getEnterpriseName());
                    company.setTaxNum(r.getCasTaxNo());
                    return company;
                }).collect(Collectors.toList());

                // On success the remote code is replaced by this service's own SUCCESS code and
                // message.
                response = GeneralResponse.builder().code(PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigReqCodeEnum.SUCCESS.message()).result(companyList).build();
            }

        } else if(2 == request.getSearchType().intValue()){
            // The company name is wrapped in percent signs on both sides, for example "abc"
            // becomes "%abc%". A null name gives "%%".
            CompanyRequest companyRequest = CompanyRequest.builder().tenantId(user.getTenantId()).companyName("%" + (request.getCompanyName() == null ? "" : request.getCompanyName()) + "%").build();

            UcenterResponse<List<Company>> companyResponse = ucenterClient.getAllCompanyListByCondition(companyRequest);

            // On failure the message embeds the remote message. A null response makes it end in
            // "[null]" through string concatenation.
            if(!UcenterResponse.isSuccess(companyResponse)){
                logger.error("获取公司信息异常，入参：{}，结果：{}", companyRequest, companyResponse);
                return GeneralResponse.builder().code(PurconfigReqCodeEnum.FAIL.code()).message("获取公司信息异常[" + (companyResponse == null ? null : companyResponse.getMessage()) + "]").build();
            }

            // The ucenter list is returned as is, with no field mapping.
            response = GeneralResponse.builder().code(PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigReqCodeEnum.SUCCESS.message()).result(companyResponse.getResult()).build();
        } else {
            return GeneralResponse.builder().code(PurconfigReqCodeEnum.FAIL.code()).message("searchType参数不合法，只能为1或2").build();
        }

        return response;
    }

    /**
     *查询主数据
     */
    @Override
    public GeneralResponse searchCompanyByMngt(SearchCompanyRequest request, IAuthorizedUser user) {

        // Queries seller master data by tenant and company name, passing the name as given, even
        // null or empty. It uses the same 1000-row first page and full-total retry as the
        // searchType 1 branch. Failure responses here carry only the remote code and an empty
        // list, with no message.
        GeneralResponse response = new GeneralResponse();

        SellerCompanyRequest companyRequest = SellerCompanyRequest.builder().tenantId(user.getTenantId()).companyName(request.getCompanyName()).build();
        companyRequest.setPageIndex(NumberEnum.NUMBER_ONE.getValue());
        companyRequest.setPageRowCount(NumberEnum.NUMBER_1000.getValue());
        logger.info("searchCompany: input param: {}", companyRequest);
        SellerCompanyResponse companyResponse = pimSellerClient.listCompanyName(companyRequest);
        // Only the code is logged. This response type is read for code, rows and total.
        logger.info("searchCompany: return value: code:{}", companyResponse.getCode());
        if(!PurconfigReqCodeEnum.SUCCESS.code().equals(companyResponse.getCode()) || companyResponse.getRows() == null){
            response = GeneralResponse.builder().code(companyResponse.getCode()).result(Lists.newArrayList()).build();
        } else {
            if(companyResponse.getTotal() > NumberEnum.NUMBER_1000.getValue()){
                // The total is narrowed to int for the row count. For example, a total of 1500
                // sends a second request for page 1 with 1500 rows.
                companyRequest.setPageRowCount((int) companyResponse.getTotal());
                companyResponse = pimSellerClient.listCompanyName(companyRequest);
                if(!PurconfigReqCodeEnum.SUCCESS.code().equals(companyResponse.getCode()) || companyResponse.getRows() == null){
                    return GeneralResponse.builder().code(companyResponse.getCode()).result(Lists.newArrayList()).build();
                }
            }

            // Rows are returned in the remote model without conversion, under this service's
            // SUCCESS code and message.
            response = GeneralResponse.builder().code(PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigReqCodeEnum.SUCCESS.message()).result(companyResponse.getRows()).build();
        }
        return response;
    }

    @Override
    public InvoiceInfoResponse importInvoiceData(ImportInvoiceDataRequest request, IAuthorizedUser user) {
        // Logs the raw request before the file URL or organisation ids are resolved.
        logger.info("importInvoiceData: upload return value: {}", request);
        InvoiceInfoResponse response = new InvoiceInfoResponse();
        String fileUrl = "";
        if(CollectionUtils.isNotEmpty(request.getFileInfoList())){
            // Only the first file in the list is used. Its URL is the directory and the upload
            // file name joined with nothing in between. When the list is null or empty the URL
            // stays an empty string.
            ImportFileInfo fileInfo = request.getFileInfoList().get(0);
            fileUrl = fileInfo.getFileDirectory() + fileInfo.getUploadFileName();
        }

        // The user's organisation ids are required. A null or empty list returns FAIL before the
        // remote import is called, and the local response object is used only on this path.
        List<Long> orgIdList = userCenterService.getOrgIds(user);
        if(CollectionUtils.isEmpty(orgIdList)){
            return response.code(PurconfigReqCodeEnum.FAIL.code()).message("获取用户所属组织权限为空，请检查");
        }

        MsImportInvoiceRequest clientRequest = new MsImportInvoiceRequest();
        clientRequest.setFileUrl(fileUrl);
        clientRequest.setOrgIdList(orgIdList);
        // The tenant id is sent as the group id, as in the company index search.
        clientRequest.setGroupId(user.getTenantId());
        clientRequest.setSysUserId(user.getId());
        clientRequest.setSysUserName(user.getUserName());

        logger.info("importInvoiceData: input param: {}", clientRequest);
        MsInvoiceInfoResponse clientResponse = filterClient.importInvoiceData(clientRequest);
        logger.info("importInvoiceData: return value: code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
        // On the normal path the remote import response is mapped as a whole by the mapper, so its
        // code and message come from the remote side.
        return filterMapper.toInvoiceInfoResponse(clientResponse);
    }

    @Override
    public FilterTemplateResponse downloadFilterTemplate() {
        // Needs no input and logs nothing. It copies the remote code and message and converts each
        // template entry.
        FilterTemplateResponse response = new FilterTemplateResponse();
        MsFilterTemplateResponse clientResponse = filterClient.downloadFilterTemplate();
        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());

        List<DownloadTemplateModel> modelList = Lists.newArrayList();
        if(clientResponse.getResult() != null){
            List<MsDownloadTemplateModel> list = clientResponse.getResult();
            // Only the display name and key of each template are kept. A null remote result leaves
            // the empty list built above.
            modelList = list.stream().map(r -> {
                DownloadTemplateModel model = new DownloadTemplateModel();
                model.setFileDisplayName(r.getFileDisplayName());
                model.setKey(r.getKey());
                return model;
            }).collect(Collectors.toList());
        }
        response.setResult(modelList);

        return response;
    }
}
