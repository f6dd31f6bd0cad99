/*
 * Declares a Feign client for phoenix-auth-service, rooted at /ms/api/v1/auth, that exposes every
 * operation inherited from AuthIndexApi.
 */
package com.calnelor.purconfig.client;

import com.calnelor.phoenix.auth.client.api.AuthIndexApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-auth-service", path = "/ms/api/v1/auth")
public interface AuthIndexClient extends AuthIndexApi {
}
