package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.SenseWordApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Sense word client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface SenseWordClient extends SenseWordApi {
}
