/*
 * Declares a Feign client that sends every CustomColumnApi call to phoenix-purconfig-service under
 * the /ms/api/v1/purconfig path.
 */
package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.CustomColumnApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", path = "/ms/api/v1/purconfig")
public interface CustomColumnClient extends CustomColumnApi {
}
