/*
 * Declares a single Feign POST that sends an invoice element request for a tenant and maps the
 * reply to a generic result response.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResultResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface TaxWareClient extends ApiClient.Api {

    /**
     * Here tenantId is a String, while the other clients take a Long. The request is sent as a
     * JSON body.
     */
    @RequestLine("POST /api/bravetroops/{tenantId}/taxware/v1/invoice-pool/bravetroops/invoice-all-elements")
    @Headers({"Content-type: application/json","Accept: application/json"})
    MsResultResponse invoiceAllElements(@Param("tenantId") String tenantId,
                                        @RequestBody MsInvoiceAllElementRequest request);

}
