package com.calnelor.purconfig.client.middle.model;

/**
 * 用户中心组织查询响应
 */
public class MsOrgResponse {
}
