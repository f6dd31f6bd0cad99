/*
 * Binds GoodsApi to the purconfig service. Its contextId keeps it apart from the other purconfig
 * clients.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.api.GoodsApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "purconfigGoodsClient", path = "/ms/api/v1/purconfig")
public interface PurconfigGoodsClient extends GoodsApi {
}
