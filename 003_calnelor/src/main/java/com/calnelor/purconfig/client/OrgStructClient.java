/*
 * Declares a Feign client for the OrgstructApi endpoints on the named service, under that path
 * prefix.
 */
package com.calnelor.purconfig.client;

import com.calnelor.ucenter.client.api.OrgstructApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-ucenter-service", path = "/ms/api/v1/ucenter")
public interface OrgStructClient extends OrgstructApi {
}
