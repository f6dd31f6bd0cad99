package com.calnelor.purconfig.app.client;

import com.calnelor.bss.external.client.api.CompanyApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @ClassName CompanyClient
 */
@FeignClient(value = "phoenix-bssexternal-service",path = "/ms/api/v1/bssexternal")
public interface CompanyClient extends CompanyApi {


}
