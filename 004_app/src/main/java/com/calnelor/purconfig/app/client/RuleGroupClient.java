package com.calnelor.purconfig.app.client;

import com.calnelor.purconfig.client.api.RuleGroupApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Rule group client
 */
@FeignClient(value = "phoenix-purconfig-service",path = "/ms/api/v1/purconfig")
public interface RuleGroupClient extends RuleGroupApi {
}
