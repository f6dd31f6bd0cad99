/*
 * Declares a Feign client that exposes the PimSellerCommonApi operations as remote calls to the
 * pim service under /ms/api/v1/pim.
 */
package com.calnelor.purconfig.app.client;

import com.calnelor.phoenix.pim.client.api.PimSellerCommonApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-pim-service", path = "/ms/api/v1/pim")
public interface PimSellerClient extends PimSellerCommonApi {
}
