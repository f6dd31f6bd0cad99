/*
 * Declares a Feign client for the OrgApi endpoints on the named service, under that path prefix.
 */
package com.calnelor.purconfig.client;

import com.calnelor.ucenter.external.client.api.OrgApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-ucenterexternal-service", path = "/ms/api/v1/ucenterexternal")
public interface OrgClient extends OrgApi {

}
