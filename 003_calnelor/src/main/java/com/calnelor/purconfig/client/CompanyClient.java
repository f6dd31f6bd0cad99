/*
 * Declares a Feign client for the CompanyApi endpoints on the named service, under that path
 * prefix.
 */
package com.calnelor.purconfig.client;

import com.calnelor.bss.external.client.api.CompanyApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-bssexternal-service", path = "/ms/api/v1/bssexternal")
public interface CompanyClient extends CompanyApi {

}
