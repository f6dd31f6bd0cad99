/*
 * Asks the seller service for the original business numbers of one salesbill.
 */
package com.calnelor.phoenix.pim.client;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Seller-side (销项) service: the original business numbers of a salesbill.
 */
@FeignClient(value = "phoenix-seller-service", contextId = "sellerClient", path = "/ms/api/v1/seller")
public interface SellerClient {

    /**
     * salesbillId goes out as a String, so a caller holding a Long must convert it first.
     */
    @PostMapping("/salesbill/getOriginBusinessNo")
    List<String> getOriginBusinessNo(@RequestParam("salesbillNo") String salesbillNo, @RequestParam("salesbillId") String salesbillId);
}
