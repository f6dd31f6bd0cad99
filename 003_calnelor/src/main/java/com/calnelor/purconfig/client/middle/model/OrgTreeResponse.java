package com.calnelor.purconfig.client.middle.model;

/**
 * 用户中心组织树响应
 */
public class OrgTreeResponse {
}
