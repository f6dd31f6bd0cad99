/*
 * Declares the salesbill update calls of the match service. Both post a JSON body and return the
 * match service's MsResponse, so callers must check its result themselves.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Salesbill updates of the match service.
 */
@FeignClient(value = "phoenix-match-service", contextId = "salesbillClient", path = "/ms/api/v1/match")
public interface SalesbillClient {

    /**
     * Pushes a charge-up status change for salesbills.
     */
    @PostMapping(value = "/salesbill/updateSalesbillChargeUpStatus", produces = {"application/json"})
    MsResponse updateSalesbillChargeUpStatus(@RequestBody MsUpdateSalesbillChargeUpStatusRequest request);

    /**
     * Updates salesbill item lines. It is separate from the status update, so changing both takes
     * two calls.
     */
    @PostMapping(value = "/salesbill/updateSalesbillItem", produces = {"application/json"})
    MsResponse updateSalesbillItem(@RequestBody MsUpdateSalesbillItemRequest request);
}
