/*
 * Bridges the app layer's filter-setting, company-search and invoice-import requests to remote
 * clients and converts the answers back into app models. The seven filter methods copy fields into
 * client request models, call the filter client, then copy its code, message and converted result
 * into an app response, turning null lists into empty ones. Two private converters map single
 * filter items in each direction and must stay in step. searchCompany and getOrgIdList fetch one
 * page and, when the reported total exceeds the NUMBER_1000 page size, repeat the call asking for
 * the whole total as one page. importInvoiceData first needs a non-empty org id list from
 * getOrgIdList before it sends the import.
 */
package com.calnelor.purconfig.app.service;

import com.google.common.collect.Lists;
import com.calnelor.bss.external.client.model.SearchCompanyListRequest;
import com.calnelor.bss.external.client.model.SearchCompanyListResponse;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;
import com.calnelor.phoenix.file.utils.CommonTools;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.client.CasmIndexClient;
import com.calnelor.purconfig.app.client.CompanyClient;
import com.calnelor.purconfig.app.client.FilterClient;
import com.calnelor.purconfig.app.client.OrgClient;
import com.calnelor.purconfig.app.model.DownloadTemplateModel;
import com.calnelor.purconfig.app.model.FilterConditionInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroup;
import com.calnelor.purconfig.app.model.FilterGroupInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupResponse;
import com.calnelor.purconfig.app.model.FilterTemplateResponse;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ImportFileInfo;
import com.calnelor.purconfig.app.model.ImportInvoiceDataRequest;
import com.calnelor.purconfig.app.model.InvoiceFilter;
import com.calnelor.purconfig.app.model.InvoiceFilterObj;
import com.calnelor.purconfig.app.model.InvoiceFilterResponse;
import com.calnelor.purconfig.app.model.InvoiceInfoObj;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.InvoiceObj;
import com.calnelor.purconfig.app.model.SearchCompanyRequest;
import com.calnelor.purconfig.app.utils.PurconfigConstant;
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
import com.calnelor.purconfig.client.model.MsInvoiceInfoObj;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FilterAppServiceImpl implements FilterAppService {


    private static final Logger logger = LoggerFactory.getLogger(FilterAppServiceImpl.class);
    /**
     * Remote filter service: every filter-group, filter-condition, template and invoice-import
     * call in this class goes through this client.
     */
    @Autowired
    private FilterClient filterClient;

    /**
     * Used only by search type 2 of searchCompany.
     */
    @Autowired
    private CompanyClient companyClient;

    /**
     * Used only by search type 1 of searchCompany.
     */
    @Autowired
    private CasmIndexClient casmIndexClient;

    /**
     * Used only by getOrgIdList to load the user's organisations.
     */
    @Autowired
    private OrgClient orgClient;

    /**
     * Shared context holder; searchCompany type 2 and getOrgIdList each put a fresh UserInfo
     * carrying only the session's group id here before calling their client, replacing whatever
     * was held.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;
    /**
     * 获取可筛选item列表
     */
    @Override
    public InvoiceFilterResponse getFilterDatas(Integer resourceType) {
        // The response always gets a non-null result object; when the client returns no result,
        // that object's title and data lists are left unset.
        InvoiceFilterResponse response = new InvoiceFilterResponse();
        logger.info("getFilterDatas: input param: " + resourceType);
        // resourceType is forwarded unchecked, so a null value goes to the filter service as is.
        MsInvoiceFilterResponse clientResponse = filterClient.getFilterDatas(resourceType);
        logger.info("getFilterDatas: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());

        InvoiceFilterObj filterObj = new InvoiceFilterObj();
        if(clientResponse.getResult() != null){
            MsInvoiceFilterObj msFilterObj = clientResponse.getResult();
            List<InvoiceFilter> invoiceFilters = Lists.newArrayList();
            // A null title list becomes an empty list rather than null, so callers can iterate the
            // titles without a null check.
            if(msFilterObj.getTitleList() != null){
                invoiceFilters = msFilterObj.getTitleList().stream()
                        .map(r -> toInvoiceFilter(r)).collect(Collectors.toList());
            }
            filterObj.setTitleList(invoiceFilters);
            // The data list is passed through unconverted, unlike the titles, so it keeps the
            // client's own element type and object.
            filterObj.setDataList(msFilterObj.getDataList());
        }
        response.setResult(filterObj);
        return response;
    }

    /**
     * 查询已保存的筛选条件信息
     */
    @Override
    public FilterGroupResponse getCheckedFilterGroups(Integer resourceType, UserSessionInfo userSessionInfo) {
        FilterGroupResponse response = new FilterGroupResponse();
        MsFilterGroupRequest clientRequest = new MsFilterGroupRequest();
        clientRequest.setResourceType(resourceType);
        // The user id and name come from the session, not from the caller, so groups are always
        // read for the logged-in user.
        clientRequest.setUserId(userSessionInfo.getSysUserId());
        clientRequest.setUserName(userSessionInfo.getSysUserName());
        logger.info("getCheckedFilterGroups: input param: " + clientRequest.toString());
        MsFilterGroupResponse clientResponse = filterClient.getCheckedFilterGroups(clientRequest);
        logger.info("getCheckedFilterGroups: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());
        // Starts empty so that a null client result gives an empty group list in the response
        // instead of null.
        List<FilterGroup> filterGroups = Lists.newArrayList();
        if(clientResponse.getResult() != null){
            // Each group keeps its checked flag, id, name and order number; its filter items go
            // through toInvoiceFilter, and a null item list becomes empty.
            filterGroups = clientResponse.getResult().stream().map(r -> {
                FilterGroup group = new FilterGroup();
                group.setChecked(r.getChecked());
                group.setGroupId(r.getGroupId());
                group.setGroupName(r.getGroupName());
                group.setOrderNum(r.getOrderNum());
                List<InvoiceFilter> invoiceFilters = Lists.newArrayList();
                if(r.getList() != null){
                    invoiceFilters = r.getList().stream().map(l -> toInvoiceFilter(l)).collect(Collectors.toList());
                }
                group.setList(invoiceFilters);
                return group;
            }).collect(Collectors.toList());
        }
        response.setResult(filterGroups);
        return response;
    }

    /**
     * Copies the six filter fields one by one into the app model; toMsInvoiceFilter is its exact
     * mirror, so a new filter field must be added to both or it is silently dropped on one
     * direction.
     */
    private InvoiceFilter toInvoiceFilter(MsInvoiceFilter filter){
        InvoiceFilter invoiceFilter = new InvoiceFilter();
        invoiceFilter.setControlId(filter.getControlId());
        invoiceFilter.setKey(filter.getKey());
        invoiceFilter.setLabel(filter.getLabel());
        invoiceFilter.setType(filter.getType());
        invoiceFilter.setValue(filter.getValue());
        invoiceFilter.setCondition(filter.getCondition());
        return invoiceFilter;
    }

    /**
     * Reverse of toInvoiceFilter, used when sending the caller's filter conditions back to the
     * filter service.
     */
    private MsInvoiceFilter toMsInvoiceFilter(InvoiceFilter filter){
        MsInvoiceFilter invoiceFilter = new MsInvoiceFilter();
        invoiceFilter.setControlId(filter.getControlId());
        invoiceFilter.setKey(filter.getKey());
        invoiceFilter.setLabel(filter.getLabel());
        invoiceFilter.setType(filter.getType());
        invoiceFilter.setValue(filter.getValue());
        invoiceFilter.setCondition(filter.getCondition());
        return invoiceFilter;
    }

    /**
     * 删除筛选条件
     */
    @Override
    public GeneralResponse deleteFilterGroup(Long groupId) {
        GeneralResponse response = new GeneralResponse();
        logger.info("deleteFilterGroup: input param: " + groupId);
        MsGeneralResponse clientResponse = filterClient.deleteFilterGroup(groupId);
        logger.info("deleteFilterGroup: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        // Code, message and result are all passed through unchanged; the response setters return
        // the response itself, which allows the chained form.
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
    }

    /**
     * 添加筛选条件
     */
    @Override
    public GeneralResponse insertFilterGroup(Integer resourceType, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        MsFilterGroupRequest clientRequest = new MsFilterGroupRequest();
        clientRequest.setResourceType(resourceType);
        clientRequest.setUserId(userSessionInfo.getSysUserId());
        clientRequest.setUserName(userSessionInfo.getSysUserName());
        logger.info("insertFilterGroup: input param: " + clientRequest.toString());
        // Only the resource type and session user are sent; whatever the filter service returns as
        // result is handed back to the caller unchanged.
        MsGeneralResponse clientResponse = filterClient.insertFilterGroup(clientRequest);
        logger.info("insertFilterGroup: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
    }

    /**
     * 更新筛选条件
     */
    @Override
    public GeneralResponse updateFilterCondition(FilterConditionInfoRequest request) {
        GeneralResponse response = new GeneralResponse();
        MsFilterConditionInfoRequest clientRequest = new MsFilterConditionInfoRequest();
        clientRequest.setGroupId(request.getGroupId());
        List<MsInvoiceFilter> controlList = Lists.newArrayList();
        // A null control list is sent to the filter service as an empty list, never as null.
        if(request.getControlList() != null){
            controlList = request.getControlList().stream()
                    .map(r -> toMsInvoiceFilter(r)).collect(Collectors.toList());
        }
        clientRequest.setControlList(controlList);
        logger.info("updateFilterCondition: input param: " + clientRequest.toString());
        MsGeneralResponse clientResponse = filterClient.updateFilterCondition(clientRequest);
        logger.info("updateFilterCondition: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
    }

    /**
     * 更新筛选条件组名称和顺序
     */
    @Override
    public GeneralResponse updateFilterGroup(List<FilterGroupInfoRequest> request) {
        GeneralResponse response = new GeneralResponse();
        // request must be non-null, since streaming a null list throws; only id, name and order
        // number are carried, so checked flags and filter items are never updated here.
        List<MsFilterGroupInfoRequest> clientRequest = request.stream().map(r -> {
            MsFilterGroupInfoRequest infoRequest = new MsFilterGroupInfoRequest();
            infoRequest.setGroupId(r.getGroupId());
            infoRequest.setGroupName(r.getGroupName());
            infoRequest.setOrderNum(r.getOrderNum());
            return infoRequest;
        }).collect(Collectors.toList());
        logger.info("updateFilterGroup: input param: " + clientRequest.toString());
        MsGeneralResponse clientResponse = filterClient.updateFilterGroup(clientRequest);
        logger.info("updateFilterGroup: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
    }

    /**
     * 筛选条件：查找企业信息
     */
    @Override
    public GeneralResponse searchCompany(SearchCompanyRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        List<String> companyList = Lists.newArrayList();
        // A missing searchType is rejected before any remote call; the failure response carries no
        // result list.
        if(request.getSearchType() == null){
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code())
                    .message("searchType参数不能为空");
        }
        // Type 1 searches through the index client, type 2 through the company client, and any
        // other value fails at the final else.
        if(1 == request.getSearchType()){
            MsListCasRequest casRequest = new MsListCasRequest();
            casRequest.casType(2);
            casRequest.setGroupid(userSessionInfo.getGroupId());
            casRequest.setOperatorId(userSessionInfo.getSysUserId());
            // When the name is reported empty the search parameter is left unset rather than sent
            // as an empty string.
            if(!CommonTools.isEmpty(request.getCompanyName())){
                casRequest.setParam(request.getCompanyName());
            }
            // The first request asks for page NUMBER_ONE with NUMBER_1000 rows; a larger result
            // set is handled just below.
            casRequest.setCurrentPage(PurconfigConstant.NumberEnum.NUMBER_ONE.getValue());
            casRequest.setPageSize(PurconfigConstant.NumberEnum.NUMBER_1000.getValue());
            logger.info("searchCompany: input param: " + casRequest.toString());
            MsListCasResult casResult = casmIndexClient.listCas(casRequest);
            logger.info("searchCompany: return value: code:{},message:{}",casResult.getCode(),casResult.getMessage());
            if(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(casResult.getCode())
                    && casResult.getResult() != null){
                // When the reported supplier total is larger than the page size, the same request
                // is sent again with the page size set to that total; for example, a total of 2500
                // triggers a second call asking for 2500 rows on the first page.
                if(casResult.getResult().getSuppliersTotal() > PurconfigConstant.NumberEnum.NUMBER_1000.getValue()) {
                    casRequest.setPageSize(casResult.getResult().getSuppliersTotal());
                    casResult = casmIndexClient.listCas(casRequest);
                    if(!PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(casResult.getCode())
                            || casResult.getResult() == null){
                        // If the second call fails, its code and message are returned with an
                        // empty list, and the names from the first page are discarded.
                        return response.code(casResult.getCode()).message(casResult.getMessage()).result(companyList);
                    }
                }
                // Only enterprise names are kept, in the order the index service returned them.
                companyList = casResult.getResult().getCasInfos().stream().map(r -> r.getEnterpriseName()).collect(Collectors.toList());
                // On success the code and message come from the SUCCESS enum, not from the remote
                // result.
                response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code())
                        .message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message()).result(companyList);
            }else{
                // A failed first call passes through the client's code and message with an empty
                // name list.
                response.code(casResult.getCode()).message(casResult.getMessage()).result(companyList);
            }
        }else if(2 == request.getSearchType()){
            SearchCompanyListRequest clientRequest = new SearchCompanyListRequest();
            // Unlike type 1, the company name is sent even when null or empty; the rid is the user
            // id turned into a string, which gives "null" when the id is null.
            clientRequest.setAppid("phoenix-purconfig-app");
            clientRequest.setDataType(SearchCompanyListRequest.DataTypeEnum.COMPANYNAME);
            clientRequest.setDataValue(request.getCompanyName());
            clientRequest.setGroupId(userSessionInfo.getGroupId());
            clientRequest.setPage(PurconfigConstant.NumberEnum.NUMBER_ONE.getValue());
            clientRequest.setRow(PurconfigConstant.NumberEnum.NUMBER_1000.getValue());
            clientRequest.setRid(userSessionInfo.getSysUserId()+"");

            UserInfo userInfo = new UserInfo();
            userInfo.setGroupId(userSessionInfo.getGroupId());
            // The holder is filled before the company client call and is not removed afterwards by
            // this method.
            userInfoHolder.put(userInfo);
            logger.info("searchCompany组装上下文，userInfoHolder.get():{}",userInfoHolder.get());

            logger.info("searchCompany: input param: " + clientRequest.toString());
            SearchCompanyListResponse clientResponse = companyClient.searchCompanyList(clientRequest);
            logger.info("searchCompany: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
            if(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(clientResponse.getCode())
                    && clientResponse.getResult() != null){
                // The total is compared with the page size and, if larger, becomes the row count
                // of a repeated request; a total of 1500 against a smaller page size means a
                // second call asking for 1500 rows.
                if(clientResponse.getTotal() > PurconfigConstant.NumberEnum.NUMBER_1000.getValue()){
                    clientRequest.setRow(clientResponse.getTotal().intValue());
                    clientResponse = companyClient.searchCompanyList(clientRequest);
                    if(!PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(clientResponse.getCode())
                            || clientResponse.getResult() == null){
                        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(companyList);
                    }
                }
                // Only company names are returned, in the order given by the company service.
                companyList = clientResponse.getResult().stream()
                        .map(r -> r.getCompanyName()).collect(Collectors.toList());
                response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code())
                        .message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message()).result(companyList);
            }else{
                response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(companyList);
            }
        }else{
            // Any search type other than 1 or 2 fails without a remote call and without a result
            // list.
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code())
                    .message("searchType参数不合法，只能为1或2");
        }

        // Reached only from the two search branches, which have already filled the code, message
        // and list.
        return response;
    }

    /**
     * 导入数据
     */
    @Override
    public InvoiceInfoResponse importInvoiceData(ImportInvoiceDataRequest request, com.calnelor.xplatsecurity.domain.UserSessionInfo userSessionInfo) {
        // Logs the incoming request before any checks, including its file list.
        logger.info("importInvoiceData: upload return value: "+ request);
        InvoiceInfoResponse response = new InvoiceInfoResponse();
        String fileUrl = "";
        // Only the first uploaded file is used. Its path is directory plus file name joined with
        // no separator, for example "/in/" + "a.xlsx" gives "/in/a.xlsx". If the file list is
        // null or empty, the URL sent stays an empty string.
        if(request.getFileInfoList() != null && !request.getFileInfoList().isEmpty()){
            ImportFileInfo fileInfo = request.getFileInfoList().get(0);
            fileUrl = fileInfo.getFileDirectory()+fileInfo.getUploadFileName();
        }

        //查询用户权限列表
        List<Long> orgIdList = getOrgIdList(userSessionInfo.getGroupId(), userSessionInfo.getSysUserId(), null);
        // An empty list means either no organisation with status 1 or a failed org lookup, since
        // getOrgIdList returns an empty list in both cases; the import is not sent at all then.
        if(CommonUtils.isEmpty(orgIdList)){
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code())
                    .message("获取用户所属组织权限为空，请检查");
        }

        // The file URL is sent even when it is still the empty string.
        MsImportInvoiceRequest clientRequest = new MsImportInvoiceRequest();
        clientRequest.setFileUrl(fileUrl);
        clientRequest.setOrgIdList(orgIdList);
        clientRequest.setGroupId(userSessionInfo.getGroupId());
        // Group and user identity come from the session, so the import is recorded against the
        // logged-in user.
        clientRequest.setSysUserId(userSessionInfo.getSysUserId());
        clientRequest.setSysUserName(userSessionInfo.getSysUserName());
        logger.info("importInvoiceData: input param: "+ clientRequest);
        MsInvoiceInfoResponse clientResponse = filterClient.importInvoiceData(clientRequest);
        logger.info("importInvoiceData: return value: code:{},message:{}",clientResponse.getCode(),clientResponse.getMessage());
        InvoiceInfoObj invoiceInfoObj = new InvoiceInfoObj();
        // Without a client result the response still carries an InvoiceInfoObj, but its counts and
        // invoice list stay unset.
        if(clientResponse.getResult() != null){
            MsInvoiceInfoObj msInvoiceInfoObj = clientResponse.getResult();
            invoiceInfoObj.setSuccessNum(msInvoiceInfoObj.getSuccessNum());
            invoiceInfoObj.setFailNum(msInvoiceInfoObj.getFailNum());

            List<InvoiceObj> invoiceObjs = Lists.newArrayList();
            if(msInvoiceInfoObj.getInvoiceList() != null){
                // Each returned invoice keeps only its code and number; any other fields of the
                // client model are dropped.
                invoiceObjs = msInvoiceInfoObj.getInvoiceList().stream().map(r -> {
                    InvoiceObj invoiceObj = new InvoiceObj();
                    invoiceObj.setInvoiceCode(r.getInvoiceCode());
                    invoiceObj.setInvoiceNo(r.getInvoiceNo());
                    return invoiceObj;
                }).collect(Collectors.toList());
            }
            invoiceInfoObj.setInvoiceList(invoiceObjs);
        }
        // The code and message are those of the filter service, even when the result was null.
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage())
                .result(invoiceInfoObj);
    }

    /**
     * 下载过滤模板数据
     */
    @Override
    public FilterTemplateResponse downloadFilterTemplate() {
        FilterTemplateResponse response = new FilterTemplateResponse();
        // The template list is converted without request parameters; a null client result becomes
        // an empty model list.
        MsFilterTemplateResponse clientResponse = filterClient.downloadFilterTemplate();
        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());
        List<DownloadTemplateModel> modelList = Lists.newArrayList();
        if(clientResponse.getResult() != null){
            List<MsDownloadTemplateModel> list = clientResponse.getResult();
            modelList = list.stream().map(r -> {
                // Only the display name and key of each template are copied.
                DownloadTemplateModel model = new DownloadTemplateModel();
                model.setFileDisplayName(r.getFileDisplayName());
                model.setKey(r.getKey());
                return model;
            }).collect(Collectors.toList());
        }
        response.setResult(modelList);
        return response;
    }

    // 查询用户有效组织（status为1）的id列表
    public List<Long> getOrgIdList(Long groupId, Long sysUserId, Integer orgType){
        // Starts empty and is returned as is whenever a lookup fails, so callers cannot tell
        // failure from having no valid organisation.
        List<Long> orgIdList = Lists.newArrayList();
        GetOrgListRequest clientRequest = new GetOrgListRequest();
        clientRequest.setAppid("phoenix-purconfig-app");
        // String.valueOf gives "null" for a null user id, while the user id field itself is set
        // only when non-null; a null orgType leaves the single org type filter unset, as
        // importInvoiceData does.
        clientRequest.setRid(String.valueOf(sysUserId));
        clientRequest.setGroupID(groupId);
        if(orgType != null){
            clientRequest.setSingleOrgType(orgType);
        }
        if(sysUserId != null){
            clientRequest.setUserID(sysUserId);
        }
        // This request starts at page NUMBER_ZERO, whereas both searchCompany branches start at
        // NUMBER_ONE.
        clientRequest.setPage(PurconfigConstant.NumberEnum.NUMBER_ZERO.getValue());
        clientRequest.setRow(PurconfigConstant.NumberEnum.NUMBER_1000.getValue());

        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(groupId);
        // Fills the shared holder with the caller's group id before the org client is called.
        userInfoHolder.put(userInfo);
        logger.info("getOrgList组装上下文，userInfoHolder.get():{}",userInfoHolder.get());


        logger.info("getOrgIdList: input param: "+ clientRequest.toString());
        GetOrgListResponse clientResponse = orgClient.getOrgList(clientRequest);
        // The whole response is serialized to JSON for the log, not just code and message.
        logger.info("getOrgIdList: return value: "+ JsonUtils.writeObjectToJson(clientResponse));
        if(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(clientResponse.getCode())
                && clientResponse.getResult() != null){
            // When the reported total exceeds the page size, the request is repeated with that
            // total as row count; a total of 1200 against a smaller page size means a second call
            // asking for 1200 rows.
            if(clientResponse.getTotal() > PurconfigConstant.NumberEnum.NUMBER_1000.getValue().intValue()){
                clientRequest.setRow(clientResponse.getTotal().intValue());
                clientResponse = orgClient.getOrgList(clientRequest);
                if(!PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(clientResponse.getCode())
                        || clientResponse.getResult() == null){
                    // A failed second call returns the empty list and drops the organisations from
                    // the first page.
                    return orgIdList;
                }
            }

            // Keeps organisations with status 1 and returns their org struct ids, in the order the
            // org service gave them.
            orgIdList = clientResponse.getResult().stream().filter(r -> r.getStatus() == 1)
                    .map(r -> r.getOrgStructId()).collect(Collectors.toList());
        }
        return orgIdList;
    }
}
