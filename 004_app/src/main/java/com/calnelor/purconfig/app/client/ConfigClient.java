package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.ConfigApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Config client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface ConfigClient extends ConfigApi {

}
