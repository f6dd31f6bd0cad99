/*
 * Reply whose result is a UserCenterResult page of MsUcenterCompanyModel; Lombok @Data generates
 * its accessors.
 */
package com.calnelor.purconfig.ucenter.model;

import com.calnelor.purconfig.client.model.MsUcenterCompanyModel;

import lombok.Data;

/**
 * 用户中心公司列表响应
 */
@Data
public class UcenterCompanyListResponse {

    private String code;

    private String message;

    private UserCenterResult<MsUcenterCompanyModel> result;
}
