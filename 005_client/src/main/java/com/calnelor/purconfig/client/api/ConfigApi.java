/*
 * Declares seven config queries for authentication and recognition settings, each a POST under
 * /config with its own request type. Six of the seven share MsGeneralResponse, so the signature
 * alone does not tell a caller what each one returns. getRecogExtField instead returns a typed
 * Response wrapping a list of CfgDto. No @ApiResponses are declared here, so generated docs show
 * only the default success response.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetAuthConditionRequest;
import com.calnelor.purconfig.client.model.MsGetAuthInitialSyncPeriodRequest;
import com.calnelor.purconfig.client.model.MsGetAuthNatureMonthRequest;
import com.calnelor.purconfig.client.model.MsGetAuthWarnDaysRequest;
import com.calnelor.purconfig.client.model.MsGetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.MsGetRecogForceDataPermissionRequest;
import com.calnelor.purconfig.client.model.MsGetRuleContentDataByServiceRequest;
import com.calnelor.purconfig.client.model.cfg.CfgDto;
import com.calnelor.purconfig.client.model.Response;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Rule-based config queries under the "config" prefix. Paths across this and ConfigGroupApi must
 * stay distinct, because Spring rejects duplicate mappings when both are served by one application.
 */
@Api(value = "config", description = "the config API")
public interface ConfigApi {

    /**
     * Every method here takes a distinct request class, so a field added for one query does not
     * change the payload of the others.
     */
    @ApiOperation(value = "获取认证条件", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getAuthCondition", produces = { "application/json" })
    public MsGeneralResponse getAuthCondition(@ApiParam(value = "request", required=true ) @RequestBody MsGetAuthConditionRequest request);

    /**
     * No consumes is declared, so Spring picks the body converter from the request's Content-Type,
     * and a body with no matching converter is rejected with a 415.
     */
    @ApiOperation(value = "获取认证初始同步期间", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getAuthInitialSyncPeriod", produces = { "application/json" })
    public MsGeneralResponse getAuthInitialSyncPeriod(@ApiParam(value = "request", required=true ) @RequestBody MsGetAuthInitialSyncPeriodRequest request);

    @ApiOperation(value = "获取认证自然月", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getAuthNatureMonth", produces = { "application/json" })
    public MsGeneralResponse getAuthNatureMonth(@ApiParam(value = "request", required=true ) @RequestBody MsGetAuthNatureMonthRequest request);

    @ApiOperation(value = "获取认证预警天数", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getAuthWarnDays", produces = { "application/json" })
    public MsGeneralResponse getAuthWarnDays(@ApiParam(value = "request", required=true ) @RequestBody MsGetAuthWarnDaysRequest request);

    @ApiOperation(value = "获取识别强制数据权限", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getRecogForceDataPermission", produces = { "application/json" })
    public MsGeneralResponse getRecogForceDataPermission(@ApiParam(value = "request", required=true ) @RequestBody MsGetRecogForceDataPermissionRequest request);

    @ApiOperation(value = "按服务获取规则内容", notes = "", response = MsGeneralResponse.class, tags={ "Config", })
    @PostMapping(value = "/config/getRuleContentDataByService", produces = { "application/json" })
    public MsGeneralResponse getRuleContentDataByService(@ApiParam(value = "request", required=true ) @RequestBody MsGetRuleContentDataByServiceRequest request);

    /**
     * The only endpoint here with a typed payload, so the List<CfgDto> element type is visible in
     * the signature and in the generated docs, unlike the MsGeneralResponse calls above.
     */
    @ApiOperation(value = "获取识别扩展字段", notes = "", response = Response.class, tags={ "Config", })
    @PostMapping(value = "/config/getRecogExtField", produces = { "application/json" })
    public Response<List<CfgDto>> getRecogExtField(@ApiParam(value = "request", required=true ) @RequestBody MsGetRecogExtFieldRequest request);

}
