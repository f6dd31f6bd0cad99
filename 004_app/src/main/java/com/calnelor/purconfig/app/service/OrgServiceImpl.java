/*
 * Fetches the organisations that a session's user may access from the org client. It can return
 * them as a list of org ids gathered page by page, or as a list of org models fetched in one or
 * two requests. Before the first request in each path, a fresh UserInfo holding only the group id
 * is put into the shared UserInfoHolder. Requests carry an app id, a request id, and the group and
 * user ids from the session.
 */
package com.calnelor.purconfig.app.service;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.client.OrgClient;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OrgServiceImpl implements OrgService {

    private static final Logger log = LoggerFactory.getLogger(OrgServiceImpl.class);

    @Autowired
    private OrgClient orgClient;

    /**
     * This holder's content is replaced with a new UserInfo carrying only the group id before org
     * requests are made.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    /**
     * Builds one request with a random request id and gathers every page, starting at page 1 with
     * 100 rows, into a single list. That list is returned even when it is empty or incomplete
     * because a call failed.
     */
    @Override
    public List <Long> getOrgIdList(UserSessionInfo userSessionInfo) {
        List <Long> orgIdList = Lists.newArrayList();

        GetOrgListRequest clientRequest = new GetOrgListRequest();
        clientRequest.setAppid("phoenix-purconfig-app");
        clientRequest.setRid(UUID.randomUUID().toString());
        clientRequest.setGroupID(userSessionInfo.getGroupId());
        clientRequest.setUserID(userSessionInfo.getSysUserId());

        getOrgIdList(clientRequest, 1, 100, orgIdList);
        log.info("##### 获取权限组织列表结果，orgIdList：{}", orgIdList);

        return orgIdList;
    }

    /**
     * Recursive pager that reuses the same request object, resetting its page and row each time.
     * It appends each page's orgStructId values to the shared list and recurses while the reported
     * total exceeds the count collected. With a total of 250 it asks for pages 1, 2 and 3,
     * reaching 100, 200 and then 250 ids, and stops there. A null or failed response, or an empty
     * page, ends the recursion and keeps the ids gathered so far.
     */
    private List <Long> getOrgIdList(GetOrgListRequest clientRequest, int page, int rowNum, List <Long> orgIdList) {

        clientRequest.setPage(page);
        clientRequest.setRow(rowNum);
        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(clientRequest.getGroupID());
        // The holder is reset on every page, replacing whatever it held before.
        userInfoHolder.put(userInfo);
        log.info("getOrgIdList组装上下文，userInfoHolder.get():{}",userInfoHolder.get());

        log.info("##### getOrgIdList: input param: {}", clientRequest);
        GetOrgListResponse clientResponse = orgClient.getOrgList(clientRequest);
        log.info("##### getOrgIdList: return value: {}", clientResponse);

        if (clientResponse != null && clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code()) {
            List <OrgModel> orgModelList = clientResponse.getResult();
            if (CollectionUtils.isEmpty(orgModelList)) {
                return orgIdList;
            }

            for (OrgModel orgModel : orgModelList) {
                orgIdList.add(orgModel.getOrgStructId());
            }
            /** 总数量大于已保存id集合的数量，则继续分页查询 */
            if (clientResponse.getTotal() > orgIdList.size()) {
                getOrgIdList(clientRequest, page + 1, rowNum, orgIdList);
            }
        } else {
            return orgIdList;
        }

        return orgIdList;
    }

    /**
     * Asks for up to 1000 organisations of type 1, starting at page 0 and using the user id as the
     * request id. If the reported total is larger than 1000, it asks again with the row count set
     * to that total.
     */
    @Override
    public List<OrgModel> getOrgInfoList(UserSessionInfo userSessionInfo) {

        Long groupId = userSessionInfo.getGroupId();
        Long sysUserId = userSessionInfo.getSysUserId();
        Integer orgType = 1;
        List<OrgModel> orgList = Lists.newArrayList();
        GetOrgListRequest clientRequest = new GetOrgListRequest();
        clientRequest.setAppid("phoenix-auth-app");
        clientRequest.setRid(String.valueOf(sysUserId));
        clientRequest.setGroupID(groupId);
        if(orgType != null){
            clientRequest.setSingleOrgType(orgType);
        }
        if(sysUserId != null){
            clientRequest.setUserID(sysUserId);
        }
        clientRequest.setPage(0);
        clientRequest.setRow(1000);
        UserInfo userInfo = new UserInfo();

        userInfo.setGroupId(groupId);
        userInfoHolder.put(userInfo);
        log.info("组装上下文，userInfo:{}",userInfo);

        log.info("getOrgIdList: input param: {}",JsonUtils.writeObjectToJson(clientRequest));

        GetOrgListResponse clientResponse = orgClient.getOrgList(clientRequest);

        log.info("getOrgIdList: return value: " + JsonUtils.writeObjectToJson(clientResponse));

        // A failed code or a null result leaves orgList as the empty list made earlier, so the
        // caller gets an empty list instead of null.
        if(clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && clientResponse.getResult() != null){
            // more organisations than one page holds: fetch them all in a single page
            if(clientResponse.getTotal() > 1000){
                // For example, a total of 1500 leads to a second request for page 0 with 1500
                // rows. If that request fails or has no result, the 1000 rows from the first reply
                // are kept.
                clientRequest.setRow(clientResponse.getTotal().intValue());
                GetOrgListResponse fullResponse = orgClient.getOrgList(clientRequest);
                if (fullResponse != null && fullResponse.getCode() == ErrorCodeEnum.SUCCESS.code()
                        && fullResponse.getResult() != null) {
                    clientResponse = fullResponse;
                }

            }
            orgList = clientResponse.getResult();
        }

        return orgList;
    }

}
