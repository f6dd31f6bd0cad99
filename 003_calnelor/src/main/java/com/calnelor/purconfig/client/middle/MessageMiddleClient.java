/*
 * Declares the call that posts messages to the inbox endpoint through ApiClient.
 * ExportTools.sendDownloadMessage is its caller in this document and passes a group id as tenantId
 * and a fixed product id as appId.
 */
package com.calnelor.purconfig.client.middle;

import com.calnelor.purconfig.bean.MessageMiddleRequest;
import com.calnelor.purconfig.bean.MessageMiddleResponse;
import com.calnelor.purconfig.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface MessageMiddleClient extends ApiClient.Api {

    /**
     * tenantId and appId are expanded into the path and query templates, and the request object is
     * sent as the JSON body.
     */
    @RequestLine("POST api/{tenantId}/message/v1/mkm/inbox?appId={appId}")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: phoenix-invoice-match-service"})
    MessageMiddleResponse sendMessages(@Param("tenantId") Long tenantId, @Param("appId") Long appId, @RequestBody MessageMiddleRequest messageMiddleRequest);

}
