/*
 * Declares a Feign client that exposes the UcenterApi operations as remote calls to the purconfig
 * service under /ms/api/v1/purconfig.
 */
package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.UcenterApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", path = "/ms/api/v1/purconfig")
public interface UcenterClient extends UcenterApi {
}
