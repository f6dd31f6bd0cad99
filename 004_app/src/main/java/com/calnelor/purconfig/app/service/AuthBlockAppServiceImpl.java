/*
 * Application-layer service for auth block records. Each operation checks the incoming request,
 * copies it into the matching Ms* request, stamps it with caller data from UserSessionInfo,
 * forwards it through AuthBlockClient and copies the Ms* reply back into the app response. The
 * list and tab queries first call getOrgInfoList, which asks OrgClient for the caller's
 * organisations, so the downstream query is scoped to those org struct ids plus the session's
 * group id. A failed validation returns a code and message without any remote call. Besides the
 * injected clients, the only shared state is the UserInfoHolder that getOrgInfoList writes before
 * it queries organisations.
 */
package com.calnelor.purconfig.app.service;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.client.AuthBlockClient;
import com.calnelor.purconfig.app.client.OrgClient;
import com.calnelor.purconfig.app.model.BlockTabResponse;
import com.calnelor.purconfig.app.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.model.ListAuthBlockResponse;
import com.calnelor.purconfig.app.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsBlockTabResponse;
import com.calnelor.purconfig.client.model.MsCreateAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsDeleteAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsListAuthBlockResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthBlockRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthBlockAppServiceImpl implements AuthBlockAppService {
    private static final Logger log = LoggerFactory.getLogger(AuthBlockAppServiceImpl.class);

    @Autowired
    private AuthBlockClient authBlockClient;
    @Autowired
    private OrgClient orgClient;
    /**
     * Context holder that getOrgInfoList fills with a group-only UserInfo before each organisation
     * lookup.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;


    /**
     * Rejects an empty company list with PARAM_IS_BLANK before anything is sent. A missing
     * overWrite value is replaced with the string "false", so the downstream request carries an
     * explicit flag.
     */
    @Override
    public GeneralResponse createAuthBlock(CreateAuthBlockRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();

        if (CommonUtils.isEmpty(request.getCompanys())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("公司信息为空");
            return response;
        }
        if (CommonUtils.isEmpty(request.getOverWrite())) {
            request.setOverWrite("false");
        }
        MsCreateAuthBlockRequest msCreateAuthBlockRequest = new MsCreateAuthBlockRequest();
        // The copy runs first, so the creator and group fields set below overwrite any same-named
        // values from the request and always come from the session.
        BeanUtils.copyProperties(request, msCreateAuthBlockRequest);

        msCreateAuthBlockRequest.setCreateUserId(userSessionInfo.getSysUserId());
        msCreateAuthBlockRequest.setCreateUserName(userSessionInfo.getSysUserName());
        msCreateAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        msCreateAuthBlockRequest.setGroupName(userSessionInfo.getGroupName());
        log.info("begin service createAuthBlock:" + msCreateAuthBlockRequest.toString());
        MsGeneralResponse msGeneralResponse = authBlockClient.createAuthBlock(msCreateAuthBlockRequest);
        log.info("end createAuthBlock");
        // The downstream code, message and other matching properties become this method's result;
        // the code is not inspected here.
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * Requires a non-empty id list. The session user is stamped as updater after the copy, so the
     * request cannot supply its own updater.
     */
    @Override
    public GeneralResponse deleteAuthBlock(DeleteAuthBlockRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();


        if (CommonUtils.isEmpty(request.getIds())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("主键为空");
            return response;
        }
        MsDeleteAuthBlockRequest msDeleteAuthBlockRequest = new MsDeleteAuthBlockRequest();
        BeanUtils.copyProperties(request, msDeleteAuthBlockRequest);

        msDeleteAuthBlockRequest.setUpdateId(userSessionInfo.getSysUserId());
        msDeleteAuthBlockRequest.setUpdateName(userSessionInfo.getSysUserName());

        log.info("begin service deleteAuthBlock:" + msDeleteAuthBlockRequest.toString());
        MsGeneralResponse msGeneralResponse = authBlockClient.deleteAuthBlock(msDeleteAuthBlockRequest);
        log.info("end deleteAuthBlock");
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    @Override
    public ListAuthBlockResponse listAuthBlock(ListAuthBlockRequest request, UserSessionInfo userSessionInfo) {
        ListAuthBlockResponse response = new ListAuthBlockResponse();

        // Turns the caller's 1-based page number into the 0-based index sent downstream: 3 becomes
        // 2, while 1, 0 and negatives all become 0.
        if (request.getPageIndex() <= 0) {
            request.setPageIndex(0);
        } else {
            request.setPageIndex(request.getPageIndex() - 1);
        }

        // A page size of zero or less falls back to 20 rows.
        if (request.getPageSize() <= 0) {
            request.setPageSize(20);
        }

        // Only status 1 or 2 is accepted. Any other value returns PARAM_IS_INVALID without calling
        // OrgClient or AuthBlockClient, though the page fields on the request have already been
        // rewritten by then.
        if (request.getStatus() != 1 && request.getStatus() != 2) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("数据状态不正确");
            return response;
        }

        // Org type 1 is sent as the single org type filter. If the lookup fails, the id list is
        // empty and is still passed downstream.
        List<OrgModel> orgModelList = getOrgInfoList(userSessionInfo.getGroupId(), userSessionInfo.getSysUserId(), 1);
        List<Long> orgIds = orgModelList.stream().map(r -> r.getOrgStructId()).collect(Collectors.toList());

        MsListAuthBlockRequest msListAuthBlockRequest = new MsListAuthBlockRequest();
        BeanUtils.copyProperties(request, msListAuthBlockRequest);

        msListAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        msListAuthBlockRequest.setOrgIds(orgIds);
        log.info("begin service listAuthBlock:" + msListAuthBlockRequest.toString());
        MsListAuthBlockResponse msListAuthBlockResponse = authBlockClient.listAuthBlock(msListAuthBlockRequest);
        log.info("end listAuthBlock");
        BeanUtils.copyProperties(msListAuthBlockResponse, response);
        return response;
    }

    /**
     * Needs a non-empty id list and a status that is neither null nor 0. Any other status value is
     * passed on without a range check.
     */
    @Override
    public GeneralResponse updateAuthBlock(UpdateAuthBlockRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        if (CommonUtils.isEmpty(request.getIds())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("主键为空");
            return response;
        }
        if (null == request.getStatus() || 0==request.getStatus()) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("当前封锁状态为空");
            return response;
        }

        MsUpdateAuthBlockRequest msUpdateAuthBlockRequest = new MsUpdateAuthBlockRequest();
        BeanUtils.copyProperties(request, msUpdateAuthBlockRequest);
        msUpdateAuthBlockRequest.setUpdateUserId(userSessionInfo.getSysUserId());
        msUpdateAuthBlockRequest.setUpdateUserName(userSessionInfo.getSysUserName());

        log.info("begin service updateAuthBlock:" + msUpdateAuthBlockRequest.toString());
        MsGeneralResponse msGeneralResponse = authBlockClient.updateAuthBlock(msUpdateAuthBlockRequest);
        log.info("end updateAuthBlock");
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }


    /**
     * Uses the same org scoping as listAuthBlock, but copies the request as given, with no page
     * normalisation or status check.
     */
    @Override
    public BlockTabResponse blockTab(ListAuthBlockRequest request, UserSessionInfo userSessionInfo) {
        BlockTabResponse response = new BlockTabResponse();

        MsListAuthBlockRequest msListAuthBlockRequest = new MsListAuthBlockRequest();
        BeanUtils.copyProperties(request, msListAuthBlockRequest);
        log.info("blockTab开始调用组织id");
        List<OrgModel> orgModelList = getOrgInfoList(userSessionInfo.getGroupId(), userSessionInfo.getSysUserId(), 1);
        List<Long> orgIds = orgModelList.stream().map(r -> r.getOrgStructId()).collect(Collectors.toList());
        log.info("blockTab结束调用组织id");
        msListAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        msListAuthBlockRequest.setOrgIds(orgIds);
        MsBlockTabResponse msBlockTabResponse = authBlockClient.blockTab(msListAuthBlockRequest);
        BeanUtils.copyProperties(msBlockTabResponse, response);
        return response;

    }

    /**
     * Requests page 0 with up to 1000 rows. When the reported total is larger, it repeats the call
     * asking for exactly that many rows. Example: with a total of 2500, a second request asks for
     * 2500 rows, and if that call fails the first 1000 rows are kept. A failed or null-result
     * first call yields an empty list.
     */
    public List<OrgModel> getOrgInfoList(Long groupId, Long sysUserId, Integer orgType) {

        List<OrgModel> orgList = Lists.newArrayList();
        GetOrgListRequest clientRequest = new GetOrgListRequest();
        clientRequest.setAppid("YOUR_APP_ID");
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
        // The holder gets a UserInfo carrying only the group id, and the method does not clear it
        // afterwards, so it still holds that value on return.
        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(groupId);
        userInfoHolder.put(userInfo);
        log.info("getOrgInfoList组装上下文，userInfoHolder.get():{}", userInfoHolder.get());
        log.info("getOrgIdList: input param: {}", JsonUtils.writeObjectToJson(clientRequest));
        GetOrgListResponse clientResponse = orgClient.getOrgList(clientRequest);
        log.info("getOrgIdList: return value: " + JsonUtils.writeObjectToJson(clientResponse));
        // The result is used only when the code equals the SUCCESS code and the list is non-null;
        // otherwise the empty list created above is returned.
        if (clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && clientResponse.getResult() != null) {
            // more organisations than one page holds: fetch them all at once
            if (clientResponse.getTotal() > 1000L) {
                clientRequest.setRow(clientResponse.getTotal().intValue());
                GetOrgListResponse fullResponse = orgClient.getOrgList(clientRequest);
                if (fullResponse != null && fullResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && fullResponse.getResult() != null) {
                    clientResponse = fullResponse;
                }
            }
            orgList = clientResponse.getResult();
        }
        return orgList;
    }

}
