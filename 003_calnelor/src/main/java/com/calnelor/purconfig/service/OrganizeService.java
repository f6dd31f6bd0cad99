/*
 * Looks up company and organization records for a tenant through the user-center service. Three of
 * these lookups are cached in Redis with a 3600 expiry. Each cached getter checks Redis first and
 * queries only on a miss. It caches a result only when exactly one record matches; any other count
 * logs a warning and returns null without caching. The three caches store values in different
 * forms (an id string, an Org as JSON, and an Org object), so each getter reads its own key with
 * the matching cast.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.middle.model.OrgTreeBean;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.MsOrgInfoTree;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.common.mapstruct.OrgMapper;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizeService {

    private static final Logger log = LoggerFactory.getLogger(OrganizeService.class);


    @Autowired
    UserCenterService userCenterService;

    @Autowired
    RedisUtil redisUtil;

    @Autowired
    OrgMapper orgMapper;






    /**
     * Not cached. Returns the first match, or null when the service returns null or an empty list.
     */
    public Company getCompanyInfo(Long companyId, Long groupId){
        CompanyRequest request = new CompanyRequest();
        request.setCompanyId(companyId);
        request.setTenantId(groupId);
        log.info("获取公司信息，入参：{}", JsonUtils.writeObjectToJson(request));
        List<Company> companyInfo = userCenterService.getAllCompanyInfoListByCondition(request);
        log.info("获取公司信息，返回结果:{}",JsonUtils.writeObjectToJson(companyInfo));
        if(null == companyInfo || companyInfo.isEmpty()){
            log.warn("获取公司信息，未拿到记录，companyId：{}", companyId);
            return null;
        }
        return companyInfo.get(0);
    }

    public Long getGroupOrgId(Long groupId){
        // One key per group; for example, group 7 uses "redisGroupOrgid_7". The org id is stored
        // as a string and parsed back with Long.valueOf.
        String redisKey = "redisGroupOrgid_" + groupId;
        String redisValue;
        if(null != (redisValue = (String) redisUtil.get(redisKey))){
            return Long.valueOf(redisValue);
        }
        // Filters by org type "0" and requires exactly one matching organization.
        OrgRequest orgRequest = new OrgRequest(groupId).setOrgType("0");
        List<Org> result = userCenterService.getAllOrgListByCondition(orgRequest);
        if(1 != result.size()){
            log.warn("获取公司的组织id，拿到的记录不是一条，{}",result.size());
            return null;
        }
        redisUtil.set(redisKey, result.get(0).getOrgId().toString(), 3600L);
        return result.get(0).getOrgId();
    }

    public Org getCompanyInfoByCompanyId(Long groupId, Long companyId){
        String key = "redisCompanyByCompanyId_" + groupId + "_" + companyId;
        String redisValue;
        if(null != (redisValue = (String) redisUtil.get(key))){
            // The cached JSON is turned back into a new Org instance on each cache hit.
            return JsonUtils.writeJsonToObject(redisValue, Org.class);
        }
        OrgRequest orgRequest = new OrgRequest(groupId).setCompanyId(companyId);
        List<Org> result = userCenterService.getAllOrgListByCondition(orgRequest);
        if(1 != result.size()){
            log.warn("获取公司的组织id，拿到的记录不是一条，{}",result.size());
            return null;
        }
        redisUtil.set(key, JsonUtils.writeObjectToJson(result.get(0)), 3600L);
        return result.get(0);
    }

    public Org getCompanyInfoByTaxNo(Long groupId, String taxNo){
        String key = "redisCompanyByTaxNo_" + groupId + "_" + taxNo;
        Org cachedOrg;
        // The cached value is cast straight to Org, so this key must hold the object written
        // below, not a JSON string.
        if(null != (cachedOrg = (Org)redisUtil.get(key))){
            return cachedOrg;
        }
        OrgRequest orgRequest = new OrgRequest(groupId).setTaxNum(taxNo);
        List<Org> result = userCenterService.getAllOrgListByCondition(orgRequest);
        if(1 != result.size()){
            log.warn("获取公司的组织id，拿到的记录不是一条，{}",result.size());
            return null;
        }
        redisUtil.set(key, result.get(0), 3600L);
        return result.get(0);
    }

    public List<Org> getOrgList(Long groupId, String orgType){
        try {
            OrgRequest request = new OrgRequest(groupId).setOrgType(orgType);
            return userCenterService.getAllOrgListByCondition(request);
        }catch (Exception e){
            log.error("getOrgList异常error", e);
            throw new PurConfigException(ResultCode.INTERFACE_INNER_INVOKE_ERROR);
        }

    }

    /**
     * 查询不重复购销方组织树
     * @param groupId
     * @param orgIds
     * @param companyIds
     * @return
     */
    @Deprecated
    public MsOrgInfoTree getNoRepeatOrgTree(Long groupId, List<Long> orgIds, List<Long> companyIds){
        OrgTreeBean originOrgTreeBean = getOrgInfoTree(groupId);
        // Keeps a top-level child only if its orgId is in orgIds, its companyId is not in
        // companyIds, and its org type is "1". The next line then empties the children of each
        // kept node, so the tree is two levels deep.
        List<OrgTreeBean> companyOrg = originOrgTreeBean.getChildren().stream().filter(r -> orgIds.contains(r.getOrgId()) && !companyIds.contains(r.getCompanyId()) && r.getOrgType().equals("1")).collect(Collectors.toList());
        companyOrg.forEach(r -> r.setChildren(Lists.newArrayList()));
        originOrgTreeBean.setChildren(companyOrg);
        return orgMapper.orgTreeBeanToMs(originOrgTreeBean);
    }

    private OrgTreeBean getOrgInfoTree(Long groupId) {
        log.info("获取组织树，入参: {}", groupId);
        return null;
    }

}
