/*
 * Spring service that reads companies from the user-center API through NewCompanyClient. The
 * tax-number lookup makes one call and keeps the first hit. The list lookups page through the API
 * 1000 rows at a time until the reported total has been collected. The list lookups write paging
 * values into the caller's request object, so that object should not be reused expecting its
 * original page and row.
 */
package com.calnelor.purconfig.service;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.MsOrgListRequest;
import com.calnelor.purconfig.client.model.MsOrgModel;
import com.calnelor.purconfig.client.model.MsUcenterCompanyModel;
import com.calnelor.purconfig.client.model.MsUcenterCompanyRequest;
import com.calnelor.purconfig.ucenter.client.NewCompanyClient;
import com.calnelor.purconfig.ucenter.client.OrganizationClient;
import com.calnelor.purconfig.ucenter.model.OrgBean;
import com.calnelor.purconfig.ucenter.model.Response;
import com.calnelor.purconfig.ucenter.model.ResultBean;
import com.calnelor.purconfig.ucenter.model.UcenterCompanyListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Ucenter调用
 *
 */
@Service
public class NewUserCenterService {

    private static final Logger log = LoggerFactory.getLogger(NewUserCenterService.class);

    @Autowired
    OrganizationClient organizationClient;

    @Autowired
    NewCompanyClient companyClient;


    public List<MsOrgModel> getAllOrgListByCondition(MsOrgListRequest request) {
        List<MsOrgModel> contentList = new ArrayList<>();
        request.setPage(0);
        request.setRow(1000);
        return contentList;
    }


    public Response<ResultBean<OrgBean>> getPageOrgListByCondition(MsOrgListRequest request) {
        return null;
    }


    /**
     * 获取组织类型为1的组织对应的公司ID
     *
     * @param orgContentList
     * @return
     */
    public List<Long> getCompanyIds(List<MsOrgModel> orgContentList) {
        //根据orgType分类处理
        return orgContentList.stream().filter(o -> "1".equals(o.getOrgType())).map(MsOrgModel::getCompanyId).distinct().collect(Collectors.toList());
    }

    /**
     * 获取指定组织类型的组织ID
     *
     * @param orgType
     * @return
     */
    public List<Long> getOrgIds(List<MsOrgModel> orgContentList, Integer orgType) {
        //根据orgType分类处理
        return orgContentList.stream()
                .filter(o -> (o.getStatus().intValue() == 1 && o.getOrgType().equals(orgType)))
                .map(MsOrgModel::getOrgId).distinct().collect(Collectors.toList());
    }

    /**
     * 根据税号获取公司信息
     *
     * @param taxNo
     * @return
     */
    public MsUcenterCompanyModel getOwnerCompanyInfoByTaxNo(String taxNo) {
        // A request with only the tax number set, so the lookup is filtered by that number alone.
        MsUcenterCompanyRequest request = new MsUcenterCompanyRequest();
        request.setTaxNum(taxNo);
        UcenterCompanyListResponse response = companyClient.getCompanyInfo(request);
        // A null response, a null result or an empty content list all map to null, so callers must
        // handle null rather than an exception or an empty model.
        if (null == response || null == response.getResult()|| !CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            return null;
        }
        List<MsUcenterCompanyModel> companyList = response.getResult().getContent();
        // Only the first company is returned; any further companies carrying the same tax number
        // are dropped.
        return companyList.get(0);
    }

    /**
     * 获取贵方公司信息
     *
     * @param msNewCompanyRequest
     * @return
     */
    public List<MsUcenterCompanyModel> getOwnerCompanyInfoListByCondtion(MsUcenterCompanyRequest msNewCompanyRequest) {
        // Delegates to the full paged lookup, so it has the same paging, request mutation and
        // exception behaviour.
        return getAllCompanyInfoListByCondtion(msNewCompanyRequest);
    }

    public List<MsUcenterCompanyModel> getAllCompanyInfoListByCondtion(MsUcenterCompanyRequest request) {
        List<MsUcenterCompanyModel> contentList = new ArrayList<>();
        // The page starts at 0 because the loop increments it before each call, so the first
        // request actually asks for page 1.
        request.setPage(0);
        request.setRow(1000);
        UcenterCompanyListResponse response;
        try {
            // Example: with totalElements 2500, the pages return 1000, 1000 and 500 rows, and the
            // collected size runs 1000, 2000, 2500; at 2500 the loop condition fails and the loop
            // stops after page 3.
            do {
                //总数减去已获取数量，如果还是大于0，则再次调用
                request.setPage(request.getPage() + 1);
                response = companyClient.getCompanyInfo(request);
                if (null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
                    contentList.addAll(response.getResult().getContent());
                } else {
                    // An empty or missing page also stops the loop, so a total that overstates the
                    // content cannot make the loop run forever.
                    break;
                }
            } while (response.getResult().getTotalElements() > contentList.size());
            log.info("获取用户中心公司列表: total:{}, contentList:{}", response.getResult().getTotalElements(), contentList.size());
        }catch (Exception e){
            // The logged request still holds the page number that was being fetched, because the
            // page is incremented before the call. The exception is then rethrown unchanged.
            log.error("获取用户中心公司列表异常: request:{}, e:{}", JsonUtils.writeObjectToJson(request), e.toString());
            throw e;
        }
        return contentList;
    }
}
