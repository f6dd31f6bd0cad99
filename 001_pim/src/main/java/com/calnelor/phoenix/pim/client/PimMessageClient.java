/*
 * Binds MessageApi operations to the notice service, with every path under /ms/api/v1/notice.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.notice.client.api.MessageApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-notice-service", contextId = "pimMessageClient", path = "/ms/api/v1/notice")
public interface PimMessageClient extends MessageApi {
}
