/*
 * Declares the HTTP contract for a user-center service. It covers looking up companies, tenants,
 * organisations (whole or paged), users, a user's organisations, organisation ids and organisation
 * tree, coordination status, supplier attachments, and companies by tax number. Spring mapping
 * annotations bind each method to a path under /ucenter. Every method produces JSON wrapped in
 * UcenterResponse, except the paged organisation query, which returns UcenterPageResponse. Most
 * criteria travel in a JSON request body, with ids or codes taken from path segments; all calls
 * are POST except getCompanyInfoByTaxNum, which is a GET. The methods hold no shared state and
 * need no call order, and the Swagger annotations only describe them for generated docs.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.CoordinationAttachmentRequest;
import com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterPageResponse;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.User;
import com.calnelor.purconfig.client.model.UserOrg;
import com.calnelor.purconfig.client.model.UserOrgRequest;
import com.calnelor.purconfig.client.model.UserRequest;
import com.calnelor.purconfig.client.model.UserTree;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "ucenter", description = "the ucenter API")
public interface UcenterApi {
    
    /**
     * 获取所有公司列表
     */
    @ApiOperation(value = "根据条件获取公司信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/companys",
        produces = { "application/json" })
    UcenterResponse<List<Company>> getAllCompanyListByCondition(@ApiParam(value = "request" ,required=true )  @RequestBody CompanyRequest companyRequest);


    /**
     * 根据组织ID获取公司扩展信息
     */
    @ApiOperation(value = "根据组织ID获取公司扩展信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
        @PostMapping(value = "/ucenter/tenant/{tenantCode}",
            produces = { "application/json" })
    UcenterResponse<Org> tenantByCode(@PathVariable("tenantCode") String tenantCode);


    /**
     * 获取所有组织列表
     */
    @ApiOperation(value = "根据条件获取组织信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/orgs",
        produces = { "application/json" })
    UcenterResponse<List<Org>> getAllOrgListByCondition(@ApiParam(value = "request" ,required=true )  @RequestBody OrgRequest orgRequest);


    /**
     * 分页获取组织列表
     */
    @ApiOperation(value = "根据条件分页获取组织信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/getOrgByPage",
        produces = { "application/json" })
    UcenterPageResponse<List<Org>> getOrgListByPage(@ApiParam(value = "页码",required=true)  @RequestParam(value = "page", defaultValue = "1") Integer page,
                                                    @ApiParam(value = "页数",required=true)  @RequestParam(value = "row", defaultValue = "20") Integer row,
                                                    @ApiParam(value = "request" ,required=true )  @RequestBody OrgRequest orgRequest);


    @ApiOperation(value = "根据条件获取用户组织信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/userOrg/{userId}",
        produces = { "application/json" })
    UcenterResponse<UserOrg> userOrg( @PathVariable("userId") Long userId, @RequestBody UserOrgRequest userOrgRequest);


    /**
     * 获取用户组织Id列表
     */
    @ApiOperation(value = "根据条件获取用户组织Id", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/orgIds/{userId}",
        produces = { "application/json" })
    UcenterResponse<List<Long>> getUserOrgIdList( @PathVariable("userId") Long userId, @RequestBody UserOrgRequest userOrgRequest);


    /**
     * 获取所有用户列表
     */
    @ApiOperation(value = "根据条件获取用户信息", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/{tenantId}/users",
        produces = { "application/json" })
    UcenterResponse<User> getAllUserListByCondition(@PathVariable("tenantId") Long tenantId,
                                                    @ApiParam(value = "request" ,required=true )  @RequestBody UserRequest userRequest);

    /**
     * 根据税号获取Owner租户公司等信息
     */
    @ApiOperation(value = "根据税号获取Owner租户公司等信息", notes = "根据税号获取Owner租户公司等信息", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @GetMapping(value = "/ucenter/companyInfo/{taxNum}",
            produces = { "application/json" })
    public UcenterResponse<Company> getCompanyInfoByTaxNum(
            @ApiParam(value = "公司税号", required = true) @PathVariable("taxNum") String taxNum);


    /**
     * 根据用户ID获取组织树
     */
    @ApiOperation(value = "根据用户ID获取组织树", notes = "根据用户ID获取组织树", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/user/tree/{userId}",
            produces = { "application/json" })
    public UcenterResponse<UserTree> getUserTree(
            @ApiParam(value = "用户ID", required = true) @PathVariable("userId")  Long userId, @RequestBody UserOrgRequest userOrgRequest);


    /**
     * 获取协同关系
     */
    @ApiOperation(value = "获取协同关系", notes = "获取协同关系", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/coordination/status",
            produces = { "application/json" })
    public UcenterResponse<Boolean> getCoordinationStatus(
            @ApiParam(value = "用户ID", required = true) @RequestBody CoordinationRequest coordinationRequest);

    /**
     * Pairs with getCoordinationStatus: both POST a JSON body to a path under
     * /ucenter/coordination. The status call takes a CoordinationRequest and answers with a
     * Boolean, while this one takes a CoordinationAttachmentRequest and returns a list of
     * CoordinationFileAttachmentModel. The searchCompanyByTaxNum endpoint that follows reuses
     * CompanyRequest, as getAllCompanyListByCondition does, and the literal /taxNum segment keeps
     * their two paths distinct. By contrast, getCompanyInfoByTaxNum carries the tax number itself
     * as a GET path segment.
     */
    @ApiOperation(value = "获取协同供应商附件", notes = "获取协同供应商附件", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/coordination/attachment",
            produces = { "application/json" })
    public UcenterResponse<List<CoordinationFileAttachmentModel>> getCoordinationAttachment(
            @ApiParam(value = "请求参数", required = true) @RequestBody CoordinationAttachmentRequest coordinationAttachmentRequest);
    
    /**
     * 根据税号模糊匹配公司
     */
    @ApiOperation(value = "根据税号模糊匹配公司", notes = "", response = UcenterResponse.class, tags={ "UCenter", })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @PostMapping(value = "/ucenter/companys/taxNum",
        produces = { "application/json" })
    UcenterResponse<List<Company>> searchCompanyByTaxNum(@ApiParam(value = "request", required=true)  @RequestBody CompanyRequest companyRequest);
    
}
