/*
 * Wraps the user-center Feign clients for organization, company and user queries. It collects
 * every page of a paged query into one list and extracts id lists from organization results. The
 * paged loops request 1000 rows per page starting at page 1. They stop on a missing or empty page,
 * or once the reported total or last page is reached. On failure, the organization and user loops
 * log and return what they gathered, the tax-number lookup returns null, and the company loop
 * rethrows.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.bean.UserCenterResponse;
import com.calnelor.purconfig.bean.UserCenterResult;
import com.calnelor.purconfig.client.CompanyClient;
import com.calnelor.purconfig.client.OrganizationClient;
import com.calnelor.purconfig.client.UsersClient;
import com.calnelor.purconfig.client.model.MsOrgListRequest;
import com.calnelor.purconfig.client.model.MsOrgModel;
import com.calnelor.purconfig.client.model.MsUcenterCompanyModel;
import com.calnelor.purconfig.client.model.MsUcenterCompanyRequest;
import com.calnelor.purconfig.client.model.MsUsersModel;
import com.calnelor.purconfig.client.model.MsUsersRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userCenterService")
public class UserCenterService {

    private static final Logger log = LoggerFactory.getLogger(UserCenterService.class);

    @Autowired
    OrganizationClient organizationClient;

    @Autowired
    CompanyClient companyClient;

    @Autowired
    UsersClient usersClient;

    /**
     * 根据查询条件获取用户中心所有组织机构信息列表
     * @param request MsOrgListRequest
     * @return List<MsOrgModel>
     */
    public List<MsOrgModel> getAllOrgListByCondition(MsOrgListRequest request) {
        List<MsOrgModel> contentList = new ArrayList<>();
        UserCenterResponse<UserCenterResult<MsOrgModel>> response;
        // 初始化分页参数，每页1000条
        request.setPage(0);
        request.setRow(1000);
        try{
            do {
                // 查询条件页数加1
                request.setPage(request.getPage()+1);
                // 执行查询条件
                response = organizationClient.listOrganization(request.getTenantId(), request);
                // 添加查询结果到组织机构列表
                if(null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
                    contentList.addAll(response.getResult().getContent());
                } else {
                    break;
                }
                // 如果查询结果数据大于已查询机构数量继续添加
            } while (response.getResult().getTotalElements() > contentList.size());
            // If the loop ended on a null response or result, this line throws, and the catch
            // below logs it. The rows gathered so far are still returned.
            log.info("获取用户中心组织列表: total:{}, contentList:{}",response.getResult().getTotalElements(), contentList.size());
        } catch (Exception e){
            // Exceptions are logged and not rethrown, so a failure yields only the rows collected
            // before it, possibly none.
            log.error("获取用户中心组织列表异常: request:{}, e:{}", request, e.toString());
        }
        return contentList;
    }

    /**
     * Single call using the caller's own page and row. Unlike the loop above, exceptions propagate
     * to the caller.
     */
    public UserCenterResponse<UserCenterResult<MsOrgModel>> getPageOrgListByCondition(MsOrgListRequest request) {
        UserCenterResponse<UserCenterResult<MsOrgModel>> uCenterOrgListResponse;
        uCenterOrgListResponse=organizationClient.listOrganization(request.getTenantId(), request);
        return uCenterOrgListResponse;
    }

    /**
     * 从组织机构列表中获取公司id列表
     * @param orgContentList MsOrgModel
     * @return List<Long>
     */
    public List<Long> getCompanyIds(List<MsOrgModel> orgContentList) {
        // Keeps organizations whose type equals the string "1" and returns their company ids,
        // deduplicated in first-seen order. An empty input gives an empty list.
        List<Long> companyIds = orgContentList.stream()
                .filter(o -> "1".equals(o.getOrgType()))
                .map(MsOrgModel::getCompanyId).distinct()
                .collect(Collectors.toList());
        return companyIds;
    }

    /**
     * 获取指定类型且启用的组织id列表
     * @param orgContentList 组织机构列表
     * @param orgType 组织类型
     * @return List<Long>
     */
    public List<Long> getOrgIds(List<MsOrgModel> orgContentList, Integer orgType) {
        // Keeps entries with status 1 and a type equal to orgType, then returns their org ids,
        // deduplicated in first-seen order.
        List<Long> orgIds = orgContentList.stream()
                .filter(o -> o.getStatus() == 1 && o.getOrgType().equals(orgType) )
                .map(MsOrgModel::getOrgId).distinct()
                .collect(Collectors.toList());
        return orgIds;
    }

    /**
     * 根据公司税号查询主租户信息
     * @param taxNo 公司税号
     * @return MsUcenterCompanyModel
     */
    public MsUcenterCompanyModel getOwnerCompanyInfoByTaxNo(String taxNo) {
        try{
            UserCenterResponse<MsUcenterCompanyModel> response = companyClient.getCompanyInfoByTaxNum(taxNo);
            // A missing response or result, like any exception caught below, yields null, so
            // callers must check for null.
            if(null == response || null == response.getResult()) {
                return null;
            } else {
                MsUcenterCompanyModel companyModel = response.getResult();
                return companyModel;
            }
        } catch (Exception e) {
            log.error("根据税号获取用户中心主租户信息异常: taxNo:{}, e:{}", taxNo, e.toString());
            return null;
        }
    }

    /**
     * 通过公司信息查询条件从用户中心获取公司信息列表
     * @param msNewCompanyRequest 查询条件
     * @return List<MsUcenterCompanyModel>
     */
    public List<MsUcenterCompanyModel> getOwnerCompanyInfoListByCondtion(MsUcenterCompanyRequest msNewCompanyRequest) {
        // Delegates directly, so an exception rethrown by the paging method reaches this method's
        // caller.
        List<MsUcenterCompanyModel> contentList = getAllCompanyInfoListByCondtion(msNewCompanyRequest);
        return contentList;
    }

    /**
     * 从用户中心获取公司列表所有符合查询条件的数据
     * @param request MsUcenterCompanyRequest
     * @return List<MsUcenterCompanyModel>
     */
    public List<MsUcenterCompanyModel> getAllCompanyInfoListByCondtion(MsUcenterCompanyRequest request) {
        List<MsUcenterCompanyModel> contentList = new ArrayList<>();
        UserCenterResponse<UserCenterResult<MsUcenterCompanyModel>> response;
        // 初始化分页参数，每页1000条
        request.setPage(0);
        request.setRow(1000);
        // Errors, including a null response or result, are logged and thrown on, not returned as a partial list.
        try{
            do {
                // 查询条件页数加1
                request.setPage(request.getPage()+1);
                // 执行查询条件
                response = companyClient.getCompanyInfo(request);
                // 添加查询结果到公司列表
                if(null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
                    contentList.addAll(response.getResult().getContent());
                } else {
                    // An empty content list ends paging normally, with everything fetched so far.
                    break;
                }
                // 如果查询结果数据大于已查询公司数量继续添加
            } while (response.getResult().getTotalElements() > contentList.size());
            log.info("获取用户中心公司列表: total:{}, contentList:{}",response.getResult().getTotalElements(), contentList.size());
        } catch (Exception e){
            log.error("获取用户中心公司列表异常: request:{}, e:{}",request, e.toString());
            throw e;
        }
        return contentList;
    }

    /**
     * 分页获取用户中心所有符合查询条件的用户信息
     * @param request 查询条件
     * @return 用户信息
     */
    public List<MsUsersModel> getAllUserListByCondition(MsUsersRequest request) {
        List<MsUsersModel> list = Lists.newArrayList();
        UserCenterResponse<UserCenterResult<MsUsersModel>> users;
        // Paging starts at 1. page++ passes the current number to the call and advances it for the
        // next call.
        int page = 1;
        try {
            do {
                users = usersClient.users(request.getTenantId(), page++, 1000, request);
                // Rows are added only when the code is the string "1" and content is present. The
                // loop repeats the same test and also requires that the result is not the last
                // page, so a non-success response stops paging.
                if (null != users && "1".equals(users.getCode()) && users.getResult() != null && users.getResult().getContent() != null ) {
                    list.addAll(users.getResult().getContent());
                }
            } while (null != users && "1".equals(users.getCode()) && users.getResult() != null && !users.getResult().getLast());
        } catch (Exception e) {
            // The stack trace is logged and nothing is rethrown; pages fetched before the failure
            // are still returned.
            log.error("获取用户信息失败,入参：{},请求异常",(request), e);
        }
        return list;
    }

}
