/*
 * Binds CasmIndexApi operations to the casm service, with every path under /ms/api/v1/casm.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.casm.api.CasmIndexApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-casm-service", path = "/ms/api/v1/casm")
public interface CasmIndexClient extends CasmIndexApi {
}
