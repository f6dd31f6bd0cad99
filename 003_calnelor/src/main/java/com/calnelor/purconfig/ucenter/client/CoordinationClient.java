/*
 * Declares Feign calls to a coordination service. Each one POSTs its request object as a JSON body
 * and reads the reply inside a UserCenterResponse. The rule lookup comes back as a list of plain
 * Objects, so callers must interpret each element themselves. The attachment lookup returns typed
 * attachment models.
 */
package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.client.model.CoordinationAttachmentRequest;
import com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.UserCenterResponse;

import feign.Headers;
import feign.RequestLine;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

public interface CoordinationClient extends ApiClient.Api {
    @RequestLine(value = "POST /api/ant-coop-center/ms/api/v1/coop-center/bsCoordination/getCoordinationAndRuleList")
    @Headers({"Content-type: application/json","Accept: application/json"})
    UserCenterResponse<List<Object>> getCoordination(@RequestBody CoordinationRequest request);

    @RequestLine(value = "POST /api/ant-coop-app/global/coop/v1/billOperation/queryAttachment")
    @Headers({"Content-type: application/json", "Accept: application/json"})
    UserCenterResponse<List<CoordinationFileAttachmentModel>> getCoordinationAttachment(@RequestBody CoordinationAttachmentRequest request);
}
