package com.calnelor.purconfig.client.middle.model;

/**
 * 用户中心组织查询请求
 */
public class MsOrgRequest {
}
