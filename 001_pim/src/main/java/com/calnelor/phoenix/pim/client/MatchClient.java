/*
 * Declares the call that finds a salesbill by its number for one purchaser company.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.model.MsResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Salesbill lookup of the match service.
 */
@FeignClient(value = "phoenix-match-service", contextId = "matchClient", path = "/ms/api/v1/match")
public interface MatchClient {

    /**
     * The salesbill number alone is not enough here: purchaserCompanyId must go with it as a query
     * parameter.
     */
    @GetMapping(value = "/salesbill/getSalesbillByNo", produces = {"application/json"})
    MsResponse getSalesbillByNo(@RequestParam("salesbillNo") String salesbillNo, @RequestParam("purchaserCompanyId") Long purchaserCompanyId);
}
