/*
 * Binds ConfigItemApi to the purconfig service. Its contextId keeps it apart from the other
 * purconfig clients.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.api.ConfigItemApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "purconfigItemClient", path = "/ms/api/v1/purconfig")
public interface PurconfigItemClient extends ConfigItemApi {
}
