package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.AuthQuotaApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Auth quota client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface AuthQuotaClient extends AuthQuotaApi {
}
