package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.ConfigGroupApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: config group client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface ConfigGroupClient extends ConfigGroupApi {
}
