/*
 * Declares a Feign client for phoenix-pim-service, rooted at /ms/api/v1/pim, that carries the
 * operations inherited from PimInvoiceQueryApi.
 */
package com.calnelor.purconfig.client;

import com.calnelor.phoenix.pim.client.api.PimInvoiceQueryApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-pim-service", path = "/ms/api/v1/pim")
public interface PimInvoiceQueryClient extends PimInvoiceQueryApi {
}
