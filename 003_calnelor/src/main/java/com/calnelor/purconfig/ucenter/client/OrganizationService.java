/*
 * Collects the IDs of organizations visible to a user within a tenant, optionally narrowed by
 * organization type. It builds an OrgRequest and then pages through OrganizationClient.orgs with
 * 1000 rows per call. All pages are merged before the IDs are extracted. Call failures surface as
 * IllegalStateException.
 */
package com.calnelor.purconfig.ucenter.client;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.ucenter.model.OrgBean;
import com.calnelor.purconfig.ucenter.model.OrgRequest;
import com.calnelor.purconfig.ucenter.model.Response;
import com.calnelor.purconfig.ucenter.model.ResultBean;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OrganizationService {
    private static final Logger log = LoggerFactory.getLogger(OrganizationService.class);
    private final OrganizationClient organizationClient;

    public OrganizationService(OrganizationClient organizationClient) {
        this.organizationClient = organizationClient;
    }

    public List<Long> orgs(Long tenantId, Long userId, String orgType) {
        OrgRequest request = OrgRequest.builder()
                .tenantId(tenantId)
                .userId(userId)
                .orgType(orgType)
                .build();
        List<OrgBean> result = getOrgs(tenantId, request);
        // IDs keep page order and are not de-duplicated.
        return result.stream().map(OrgBean::getOrgId).collect(Collectors.toList());
    }

    private List<OrgBean> getOrgs(@Nonnull Long tenantId, @Nonnull OrgRequest request) {
        // The tenant ID is copied onto the request so that the body matches the tenant in the URL
        // path.
        request.setTenantId(tenantId);
        int page = 1;
        List<OrgBean> result = Lists.newArrayList();
        try {
            Response<ResultBean<OrgBean>> orgs;
            do {
                // The post-increment sends page 1 on the first call, then 2, 3 and so on.
                orgs = organizationClient.orgs(tenantId, page++, 1000, request);
                if (orgs != null && orgs.getResult() != null && orgs.getResult().getContent() != null &&
                        orgs.getResult().getContent().size() > 0) {
                    result.addAll(orgs.getResult().getContent());
                } else {
                    // An empty or null page is only logged. The loop condition alone decides
                    // whether paging continues.
                    log.warn("获取组织信息[返回异常],入参：{},返回值：{}", request
                            , orgs);
                }
            } while (orgs != null && "1".equals(orgs.getCode()) && !orgs.getResult().getLast());
            return result;
        } catch (Exception e) {
            log.error("获取组织信息[调用异常],入参：{}。"
                    , request, e);
            // Any failure is logged with the request and rethrown wrapped, so callers see one
            // exception type.
            throw new IllegalStateException("获取组织信息[调用异常]", e);
        }
    }
}
