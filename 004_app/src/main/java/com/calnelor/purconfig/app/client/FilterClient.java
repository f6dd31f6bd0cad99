package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.FilterApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Filter client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface FilterClient extends FilterApi {

}
