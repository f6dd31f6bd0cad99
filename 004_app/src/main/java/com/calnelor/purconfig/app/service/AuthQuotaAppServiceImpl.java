/*
 * Application-layer service for auth quota records. Each operation validates the app request,
 * copies it into the matching Ms* request, adds caller fields from UserSessionInfo, calls
 * AuthQuotaClient and copies the Ms* reply into the app response. The list and tab queries first
 * resolve the caller's organisations through getOrgInfoList and OrgClient, then scope the
 * downstream query to those org struct ids and the session's group id. A failed validation returns
 * a code and message without any remote call. getOrgInfoList writes a group-only UserInfo into the
 * shared UserInfoHolder before it queries organisations.
 */
package com.calnelor.purconfig.app.service;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.client.AuthQuotaClient;
import com.calnelor.purconfig.app.client.OrgClient;
import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsCreateAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsDeleteAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsListAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsQuotaTabResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthQuotaRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthQuotaAppServiceImpl implements AuthQuotaAppSerivce {

    private static final Logger log = LoggerFactory.getLogger(AuthQuotaAppServiceImpl.class);

    @Autowired
    private AuthQuotaClient authQuotaClient;

    @Autowired
    private OrgClient orgClient;


    /**
     * Context holder that getOrgInfoList fills before each organisation lookup.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    /**
     * Checks run in the order companies, quota months, quota, so the first missing field decides
     * the message. Only after all three are present is the quota parsed.
     */
    @Override
    public GeneralResponse createAuthQuota(CreateAuthQuotaRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        if (CommonUtils.isEmpty(request.getCompanys())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("公司信息为空");
            return response;
        }
        if (CommonUtils.isEmpty(request.getQuotaMonths())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("限额月份为空");
            return response;
        }
        if (CommonUtils.isEmpty(request.getQuota())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("限额为空");
            return response;
        }
        // The quota is a decimal string that must be greater than zero. "100.5" passes, while
        // "0.00" and "-1" are rejected. A non-numeric string is rejected the same way.
        BigDecimal quota;
        try {
            quota = new BigDecimal(request.getQuota());
        } catch (NumberFormatException e) {
            // Unparseable text gets the same code and message as a non-positive value, so callers
            // cannot tell the two apart.
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("限额必须大于0");
            return response;
        }
        if (quota.compareTo(BigDecimal.ZERO) <= 0) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("限额必须大于0");
            return response;
        }
        // A missing overWrite value becomes the string "false", so downstream always receives an
        // explicit flag.
        if (CommonUtils.isEmpty(request.getOverWrite())) {
            request.setOverWrite("false");
        }
        MsCreateAuthQuotaRequest msCreateAuthQuotaRequest = new MsCreateAuthQuotaRequest();
        // The copy runs before the session fields are set, so group, creator name and creator id
        // come from the session and not from the request.
        BeanUtils.copyProperties(request, msCreateAuthQuotaRequest);

        msCreateAuthQuotaRequest.setGroupName(userSessionInfo.getGroupName());
        msCreateAuthQuotaRequest.setCreateName(userSessionInfo.getSysUserName());
        msCreateAuthQuotaRequest.setCreateId(userSessionInfo.getSysUserId());
        msCreateAuthQuotaRequest.setGroupId(userSessionInfo.getGroupId());
        log.info("begin service createAuthQuota:" + msCreateAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.createAuthQuota(msCreateAuthQuotaRequest);
        log.info("end createAuthQuota");
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * Requires a non-empty id list. The session user is recorded as updater after the copy.
     */
    @Override
    public GeneralResponse deleteAuthQuota(DeleteAuthQuotaRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();

        if (CommonUtils.isEmpty(request.getIds())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("参数ids为空");
            return response;
        }
        MsDeleteAuthQuotaRequest msDeleteAuthQuotaRequest = new MsDeleteAuthQuotaRequest();
        BeanUtils.copyProperties(request, msDeleteAuthQuotaRequest);

        msDeleteAuthQuotaRequest.setUpdateId(userSessionInfo.getSysUserId());
        msDeleteAuthQuotaRequest.setUpdateName(userSessionInfo.getSysUserName());

        log.info("begin service deleteAuthQuota:" + msDeleteAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.deleteAuthQuota(msDeleteAuthQuotaRequest);
        log.info("end deleteAuthQuota");
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    @Override
    public ListAuthQuotaResponse listAuthQuota(ListAuthQuotaRequest request, UserSessionInfo userSessionInfo) {

        ListAuthQuotaResponse response = new ListAuthQuotaResponse();

        // Turns the caller's 1-based page number into the 0-based index sent downstream: 5 becomes
        // 4, while 1, 0 and negatives all become 0.
        if (request.getPageIndex() <= 0) {
            request.setPageIndex(0);
        } else {
            request.setPageIndex(request.getPageIndex() - 1);
        }

        // A page size of zero or less falls back to 20 rows.
        if (request.getPageSize() <= 0) {
            request.setPageSize(20);
        }

        // Only status 1 or 2 passes. Any other value returns PARAM_IS_INVALID before any remote
        // call, after the page fields have already been rewritten on the request.
        if (request.getStatus() != 1 && request.getStatus() != 2) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("数据状态不正确");
            return response;
        }
        // Org type 1 is the single org type filter. On a failed lookup the id list is empty and is
        // still sent downstream.
        List<OrgModel> orgModelList = getOrgInfoList(userSessionInfo.getGroupId(), userSessionInfo.getSysUserId(), 1);
        List<Long> orgIds = orgModelList.stream().map(r -> r.getOrgStructId()).collect(Collectors.toList());

        MsListAuthQuotaRequest msListAuthQuotaRequest = new MsListAuthQuotaRequest();
        BeanUtils.copyProperties(request, msListAuthQuotaRequest);

        msListAuthQuotaRequest.setGroupId(userSessionInfo.getGroupId());
        msListAuthQuotaRequest.setOrgIds(orgIds);
        log.info("begin service listAuthQuota:" + msListAuthQuotaRequest.toString());
        MsListAuthQuotaResponse msListAuthQuotaResponse = authQuotaClient.listAuthQuota(msListAuthQuotaRequest);
        log.info("end listAuthQuota");
        BeanUtils.copyProperties(msListAuthQuotaResponse, response);
        return response;
    }

    /**
     * Applies the same org scoping as listAuthQuota, but forwards the request as given, with no
     * page normalisation or status check.
     */
    @Override
    public QuotaTabResponse quotaTab(ListAuthQuotaRequest request, UserSessionInfo userSessionInfo) {
        QuotaTabResponse response = new QuotaTabResponse();
        MsListAuthQuotaRequest msListAuthQuotaRequest = new MsListAuthQuotaRequest();
        BeanUtils.copyProperties(request, msListAuthQuotaRequest);
        List<OrgModel> orgModelList = getOrgInfoList(userSessionInfo.getGroupId(), userSessionInfo.getSysUserId(), 1);
        List<Long> orgIds = orgModelList.stream().map(r -> r.getOrgStructId()).collect(Collectors.toList());
        msListAuthQuotaRequest.setGroupId(userSessionInfo.getGroupId());
        msListAuthQuotaRequest.setOrgIds(orgIds);
        MsQuotaTabResponse msListAuthQuotaResponse = authQuotaClient.quotaTab(msListAuthQuotaRequest);
        BeanUtils.copyProperties(msListAuthQuotaResponse, response);
        return response;
    }

    /**
     * Only checks that id and quota are present. The quota value itself is passed through as
     * given.
     */
    @Override
    public GeneralResponse updateAuthQuota(UpdateAuthQuotaRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();

        if (null == request.getId() || null == request.getQuota()) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("参数id/限额为空");
            return response;
        }
        MsUpdateAuthQuotaRequest msUpdateAuthQuotaRequest = new MsUpdateAuthQuotaRequest();
        BeanUtils.copyProperties(request, msUpdateAuthQuotaRequest);

        msUpdateAuthQuotaRequest.setUpdateId(userSessionInfo.getSysUserId());
        msUpdateAuthQuotaRequest.setUpdateName(userSessionInfo.getSysUserName());

        log.info("begin service updateAuthQuota:" + msUpdateAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.updateAuthQuota(msUpdateAuthQuotaRequest);
        log.info("end updateAuthQuota");
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * Reads page 0 with up to 1000 rows, then re-requests with the row count set to the reported
     * total when that total exceeds 1000. A failed or null-result first call returns the empty
     * list created at the start.
     */
    public List<OrgModel> getOrgInfoList(Long groupId, Long sysUserId, Integer orgType) {

        List<OrgModel> orgList = Lists.newArrayList();
        GetOrgListRequest clientRequest = new GetOrgListRequest();
        clientRequest.setAppid("YOUR_APP_ID");
        // The rid is the user id rendered as text. The userID field below is set only when the id
        // is non-null.
        clientRequest.setRid(String.valueOf(sysUserId));

        clientRequest.setGroupID(groupId);
        if (orgType != null) {
            clientRequest.setSingleOrgType(orgType);
        }

        //用户id
        if (sysUserId != null) {
            clientRequest.setUserID(sysUserId);
        }
        clientRequest.setPage(0);
        clientRequest.setRow(1000);
        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(groupId);
        // The group-only UserInfo is placed in the holder before the org call and stays there
        // after the method returns.
        userInfoHolder.put(userInfo);
        log.info("getOrgInfoList组装上下文，userInfoHolder.get():{}", userInfoHolder.get());
        log.info("getOrgIdList: input param: {}", JsonUtils.writeObjectToJson(clientRequest));
        GetOrgListResponse clientResponse = orgClient.getOrgList(clientRequest);
        log.info("getOrgIdList: return value: " + JsonUtils.writeObjectToJson(clientResponse));
        if (clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && clientResponse.getResult() != null) {
            // more organisations than one page holds: fetch them all at once
            if (clientResponse.getTotal() > 1000L) {
                // Example: a total of 1500 makes the second request ask for 1500 rows from page 0
                // of the same query.
                clientRequest.setRow(clientResponse.getTotal().intValue());
                GetOrgListResponse fullResponse = orgClient.getOrgList(clientRequest);
                if (fullResponse != null && fullResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && fullResponse.getResult() != null) {
                    clientResponse = fullResponse;
                }
            }
            // If the full fetch failed or returned no result, clientResponse is still the first
            // page, so at most 1000 rows come back.
            orgList = clientResponse.getResult();
        }
        return orgList;
    }


}
