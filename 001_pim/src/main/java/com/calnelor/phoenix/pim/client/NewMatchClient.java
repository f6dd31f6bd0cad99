/*
 * Declares the match search call by invoice. It shares the match service with other clients, so
 * its own contextId keeps the Spring beans apart.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.request.SearchMatchRequest;
import com.calnelor.phoenix.match.client.response.Response;
import com.calnelor.phoenix.match.client.response.SearchMatchResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Match search of the match service.
 */
@FeignClient(value = "phoenix-match-service", contextId = "newMatchClient", path = "/ms/api/v1/match")
public interface NewMatchClient {

    /**
     * Sends the request as a JSON body and gets back a typed Response rather than a raw
     * MsResponse.
     */
    @PostMapping(value = "/match/searchMatchByInvoice", produces = {"application/json"})
    Response<SearchMatchResult> searchMatchByInvoice(@RequestBody SearchMatchRequest request);
}
