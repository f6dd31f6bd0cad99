package com.calnelor.purconfig.app.client;

import com.calnelor.phoenix.casm.api.CasmIndexApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description: Casm index client
 */
@FeignClient(value = "phoenix-casm-service",path = "/ms/api/v1/casm")
public interface CasmIndexClient extends CasmIndexApi {
}
