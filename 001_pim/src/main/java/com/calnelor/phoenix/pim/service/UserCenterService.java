/*
 * Collects the organisation IDs linked to a user by calling the user center client. It returns the
 * IDs of the user's current organisations followed by those of their parent companies.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.json.JSONUtil;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.client.ucenter.constract.UserClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MsUserOrgInfoResponse;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserCenterService {


    private static final Logger log = LoggerFactory.getLogger(UserCenterService.class);

    @Autowired
    private UserClient userClient;

    /**
     * 获取用户当前组织及上级公司的组织ID
     */
    public List<Long> getOrgIds(Long userId) {
        // An empty list comes back when the client call throws or the response has no result.
        // Missing org or company lists count as empty. For example, two current orgs and one
        // parent company give three IDs in that order.
        List<Long> orgIds = Lists.newArrayList();
        MsUserOrgInfoResponse response = null;

        try {
            response = userClient.getOrgInfo(userId);
        } catch (Exception e) {
            // The exception is serialised with JSONUtil instead of being passed to the logger, and
            // then swallowed.
            log.error("获取组织信息异常:{}", JSONUtil.toJsonStr(e));
            return orgIds;
        }
        MsUserOrgInfoResponse.Result result = response.getResult();
        if(result == null){
            return orgIds;
        }
        List<MsUserOrgInfoResponse.Result.OrgInfoBean> currentOrgs = result.getCurrentOrgs();

        List<MsUserOrgInfoResponse.Result.CompanyBean> parentCompanies = result.getParentCompanies();

        currentOrgs = Optional.ofNullable(currentOrgs).orElse(Collections.emptyList());
        parentCompanies = Optional.ofNullable(parentCompanies).orElse(Collections.emptyList());

        orgIds = currentOrgs.stream().map(x -> x.getOrgId()).collect(Collectors.toList());
        List<Long> companyOrgIds = parentCompanies.stream().map(x -> x.getOrgId()).collect(Collectors.toList());

        // Duplicates are kept, so an org present in both lists appears twice.
        orgIds.addAll(companyOrgIds);
        return orgIds;
    }
}
