/*
 * Declares a Feign client that exposes the FieldConfigApi operations as remote calls to the
 * purconfig service under the /ms/api/v1/purconfig base path.
 */
package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.FieldConfigApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface FieldConfigClient extends FieldConfigApi {
}
