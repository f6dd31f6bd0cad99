/*
 * Binds OrgApi operations to the user-centre external service, with every path under
 * /ms/api/v1/ucenterexternal.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.ucenter.external.client.api.OrgApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-ucenterexternal-service", contextId = "pimOrgClient", path = "/ms/api/v1/ucenterexternal")
public interface PimOrgClient extends OrgApi {
}
