package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.ConfigItemApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Config item client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface ConfigItemClient extends ConfigItemApi {
}
