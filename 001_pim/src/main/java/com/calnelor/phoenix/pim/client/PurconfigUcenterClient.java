/*
 * Binds UcenterApi to the purconfig service. Its contextId keeps it apart from the other purconfig
 * clients.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.api.UcenterApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "purconfigUcenterClient", path = "/ms/api/v1/purconfig")
public interface PurconfigUcenterClient extends UcenterApi {
}
