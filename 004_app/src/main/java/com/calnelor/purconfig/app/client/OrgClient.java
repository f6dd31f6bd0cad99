package com.calnelor.purconfig.app.client;

import com.calnelor.ucenter.external.client.api.OrgApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @Description Class OrgClient org client.
 **/
@FeignClient(value = "phoenix-ucenterexternal-service",path = "/ms/api/v1/ucenterexternal")
public interface OrgClient extends OrgApi {

}
