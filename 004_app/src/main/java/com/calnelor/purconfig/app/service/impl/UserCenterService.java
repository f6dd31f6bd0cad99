/*
 * Fetches a user's organisation data from the user-center client in two forms: a plain list of org
 * ids, and an OrgInfoVO holding ids, org details and companies. Both methods build the same
 * request from the user's login id and modules and pass the user id separately. An unsuccessful
 * answer or an exception raised during the remote call is logged and turned into an empty value,
 * so callers continue with no orgs.
 */
package com.calnelor.purconfig.app.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.purconfig.app.client.UcenterClient;
import com.calnelor.purconfig.app.vo.OrgInfoVO;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.UserOrg;
import com.calnelor.purconfig.client.model.UserOrgRequest;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service(value = "purconfigAppUserCenterService")
public class UserCenterService {

    private static final Logger log = LoggerFactory.getLogger(UserCenterService.class);

    private final UcenterClient ucenterClient;

    public UserCenterService(UcenterClient ucenterClient) {
        this.ucenterClient = ucenterClient;
    }

    /**
     * Returns an empty list when the response is not a success or when the call throws; otherwise
     * it returns the remote result as given.
     */
    public List<Long> getOrgIds(IAuthorizedUser user) {
        log.info("通过用户ID[{}]获取组织信息", user.getId());
        UserOrgRequest request = UserOrgRequest.builder()
                .loginId(user.getLoginId())
                .modules(user.getModules())
                .build();
        // This empty list is the fallback. An exception can only occur before the assignment
        // below, so the exception path also returns it.
        List<Long> orgIds = Lists.newArrayList();
        try {
            UcenterResponse<List<Long>> response = ucenterClient.getUserOrgIdList(user.getId(), request);
            if (!UcenterResponse.isSuccess(response)) {
                log.error("通过用户ID[{}]获取组织信息失败，入参：{}，原因：{}", user.getId(), request, response);
                return orgIds;
            }

            orgIds = response.getResult();
        } catch (Exception e) {
            // The exception is logged as a JSON string and not rethrown.
            log.error("获取组织信息异常:{}", JSONObject.toJSONString(e));
        }

        log.info("获取组织id,userId:{},反馈:{}", user.getId(), orgIds);
        return orgIds;
    }

    /**
     * Returns an OrgInfoVO built with no fields set when the response is unsuccessful or an
     * exception is caught in the try block.
     */
    public OrgInfoVO getOrgInfoByUserId(IAuthorizedUser user) {
        log.info("getOrgInfoByuserId,获取组织入参:{}", user.getId());
        UserOrgRequest request = UserOrgRequest.builder()
                .loginId(user.getLoginId())
                .modules(user.getModules())
                .build();

        try {
            UcenterResponse<UserOrg> response = ucenterClient.userOrg(user.getId(), request);
            if (!UcenterResponse.isSuccess(response)) {
                log.error("通过用户ID[{}]获取用户信息错误，入参：{}，返回：{}", user.getId(), request, response);
                return OrgInfoVO.builder().build();
            }
            UserOrg result = response.getResult();
            // Maps allOrgIdList to orgIdList, allOrgs to orgInfoList and companies to companyList.
            return OrgInfoVO.builder()
                    .orgIdList(result.getAllOrgIdList())
                    .orgInfoList(result.getAllOrgs())
                    .companyList(result.getCompanies())
                    .build();
        } catch (Exception e) {
            log.error("getCompanyOrgInfo获取组织信息异常:{}", JSONObject.toJSONString(e));
        }

        // Reached only after a caught exception, giving the same empty OrgInfoVO as the
        // unsuccessful case.
        return OrgInfoVO.builder().build();
    }

}
