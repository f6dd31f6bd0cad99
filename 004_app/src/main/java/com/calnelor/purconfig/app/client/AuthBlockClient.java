package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.AuthBlockApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Auth block client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface AuthBlockClient extends AuthBlockApi {
}
