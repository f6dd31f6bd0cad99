/*
 * Exposes the user-center queries of UcenterApi (organizations, tenants, user–organization links,
 * users, companies, coordination status and attachments) by passing each request straight to
 * UserCenterService. Each endpoint makes one service call and puts the result in a new response
 * with the SUCCESS code and the same fixed success message. No state is shared between calls other
 * than the injected service. Failures are not caught here and reach whatever exception handling
 * wraps the controller. Two endpoints reshape the result: org paging slices the full list in
 * memory, and the user lookup returns only the first match.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.UcenterApi;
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
import com.calnelor.purconfig.service.UserCenterService;
import com.calnelor.xplatframework.exception.ResultCode;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@MSApiV1Purconfig
public class NewUserCenterController implements UcenterApi {

    /**
     * Set once through the constructor and never reassigned, so every endpoint uses the same
     * service instance.
     */
    private final UserCenterService userCenterService;

    public NewUserCenterController(UserCenterService userCenterService) {
        this.userCenterService = userCenterService;
    }

    @Override
    public UcenterResponse<List<Org>> getAllOrgListByCondition(@ApiParam(value = "request", required = true) @RequestBody OrgRequest orgRequest) {
        List<Org> orgs;
        // The service's list goes into the response as is, with no paging or filtering here.
        orgs = userCenterService.getAllOrgListByCondition(orgRequest);
        UcenterResponse<List<Org>> orgUcenterResponse = new UcenterResponse<>();
        orgUcenterResponse.setMessage("查询成功");
        orgUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        orgUcenterResponse.setResult(orgs);
        return orgUcenterResponse;
    }

    @Override
    public UcenterPageResponse<List<Org>> getOrgListByPage(@RequestParam(value = "page", defaultValue = "1") Integer page,
                                                           @RequestParam(value = "row", defaultValue = "20") Integer row,
                                                           @RequestBody OrgRequest orgRequest) {
        // Paging happens here in memory: the service loads every matching org, so each page
        // request costs as much as fetching the whole list.
        List<Org> orgs = userCenterService.getAllOrgListByCondition(orgRequest);
        // The start index is clamped to [0, size]; page 0 or lower is treated as page 1. Example
        // with 45 orgs and row 20: page 3 gives from = min(2*20, 45) = 40, and page 5 gives from =
        // min(80, 45) = 45, so the slice is empty instead of throwing.
        int from = Math.min(Math.max(page - 1, 0) * row, orgs.size());
        UcenterPageResponse<List<Org>> orgPageResponse = new UcenterPageResponse<>();
        orgPageResponse.setMessage("查询成功");
        orgPageResponse.setCode(ResultCode.SUCCESS.getCode());
        // The end index is also capped at the list size, so the page above returns orgs 40 to 44
        // (five items), and subList returns a view over the service's list.
        orgPageResponse.setResult(orgs.subList(from, Math.min(from + row, orgs.size())));
        // Total is the size of the full unsliced list (45 in the example), so a client can work
        // out the page count from any page.
        orgPageResponse.setTotal((long) orgs.size());
        return orgPageResponse;
    }

    @Override
    public UcenterResponse<Org> tenantByCode(@PathVariable("tenantCode") String tenantCode) {
        Org org = userCenterService.getTenantByCode(tenantCode);
        UcenterResponse<Org> orgUcenterResponse = new UcenterResponse<>();
        orgUcenterResponse.setMessage("查询成功");
        orgUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        orgUcenterResponse.setResult(org);
        return orgUcenterResponse;
    }

    @Override
    public UcenterResponse<UserOrg> userOrg(@PathVariable("userId") Long userId, @RequestBody UserOrgRequest userOrgRequest) {
        UserOrg userOrg = userCenterService.userOrg(userId, userOrgRequest);
        UcenterResponse<UserOrg> userOrgUcenterResponse  = new UcenterResponse<>();
        userOrgUcenterResponse.setMessage("查询成功");
        userOrgUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        userOrgUcenterResponse.setResult(userOrg);
        return userOrgUcenterResponse;
    }

    @Override
    public UcenterResponse<List<Long>> getUserOrgIdList(@PathVariable("userId") Long userId, @RequestBody UserOrgRequest userOrgRequest) {
        List<Long> orgIdList = userCenterService.getUserOrgIdList(userId,userOrgRequest);
        UcenterResponse<List<Long>> userOrgUcenterResponse  = new UcenterResponse<>();
        userOrgUcenterResponse.setMessage("查询成功");
        userOrgUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        userOrgUcenterResponse.setResult(orgIdList);
        return userOrgUcenterResponse;
    }


    @Override
    public UcenterResponse<User> getAllUserListByCondition(@PathVariable("tenantId") Long tenantId, @RequestBody UserRequest userRequest) {
        // The service returns a list, but this endpoint returns only one user.
        List<User> users = userCenterService.getAllUserListByCondition(tenantId, userRequest);
        UcenterResponse<User> ucenterResponse = new UcenterResponse<>();
        ucenterResponse.setCode(ResultCode.SUCCESS.getCode());
        ucenterResponse.setMessage("查询成功");
        // An empty or null list gives a null result that still carries the SUCCESS code, so "no
        // user" is not reported as an error.
        if (CollectionUtils.isEmpty(users)) {
            ucenterResponse.setResult(null);
        } else {
            // When several users match, only the first in the service's order is returned and the
            // others are dropped.
            ucenterResponse.setResult(users.get(0));
        }
        return ucenterResponse;
    }

    @Override
    public UcenterResponse<Company> getCompanyInfoByTaxNum(@PathVariable("taxNum") String taxNum) {
        // The path tax number is handed to the owner-company lookup, and whatever it returns,
        // including null, becomes the result.
        Company companyModel = userCenterService.getOwnerCompanyInfoByTaxNo(taxNum);
        UcenterResponse<Company> orgUcenterResponse = new UcenterResponse<>();
        orgUcenterResponse.setMessage("查询成功");
        orgUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        orgUcenterResponse.setResult(companyModel);
        return orgUcenterResponse;
    }

    @Override
    public UcenterResponse<UserTree> getUserTree(@PathVariable("userId") Long userId, @RequestBody UserOrgRequest userOrgRequest) {
        UserTree userTree = userCenterService.getUserTree(userId,userOrgRequest);
        UcenterResponse<UserTree> userTreeUcenterResponse = new UcenterResponse<>();
        userTreeUcenterResponse.setMessage("查询成功");
        userTreeUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        userTreeUcenterResponse.setResult(userTree);
        return userTreeUcenterResponse;
    }

    @Override
    public UcenterResponse<Boolean> getCoordinationStatus(@RequestBody CoordinationRequest coordinationRequest) {
        // The Boolean is passed through unboxed and unchecked, so a null from the service reaches
        // the client as a null result with SUCCESS.
        Boolean result = userCenterService.getCoordinationStatus(coordinationRequest);
        UcenterResponse<Boolean> booleanUcenterResponse = new UcenterResponse<>();
        booleanUcenterResponse.setMessage("查询成功");
        booleanUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        booleanUcenterResponse.setResult(result);
        return booleanUcenterResponse;
    }

    @Override
    public UcenterResponse<List<Company>> getAllCompanyListByCondition(@RequestBody CompanyRequest companyRequest) {
        List<Company> companies = userCenterService.getAllCompanyInfoListByCondition(companyRequest);
        UcenterResponse<List<Company>> companyUcenterResponse = new UcenterResponse<>();
        companyUcenterResponse.setMessage("查询成功");
        companyUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        companyUcenterResponse.setResult(companies);
        return companyUcenterResponse;
    }

    @Override
    public UcenterResponse<List<CoordinationFileAttachmentModel>> getCoordinationAttachment(@RequestBody CoordinationAttachmentRequest coordinationAttachmentRequest) {
        List<CoordinationFileAttachmentModel> result = userCenterService.getCoordinationAttachment(coordinationAttachmentRequest);
        UcenterResponse<List<CoordinationFileAttachmentModel>> response = new UcenterResponse<>();
        response.setMessage("查询成功");
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setResult(result);
        return response;
    }

    @Override
    public UcenterResponse<List<Company>> searchCompanyByTaxNum(@RequestBody CompanyRequest companyRequest) {
        List<Company> companies = userCenterService.searchCompanyByTaxNum(companyRequest);
        UcenterResponse<List<Company>> companyUcenterResponse = new UcenterResponse<>();
        companyUcenterResponse.setMessage("查询成功");
        companyUcenterResponse.setCode(ResultCode.SUCCESS.getCode());
        companyUcenterResponse.setResult(companies);
        return companyUcenterResponse;
    }

}
