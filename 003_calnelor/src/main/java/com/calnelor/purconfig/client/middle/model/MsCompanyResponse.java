package com.calnelor.purconfig.client.middle.model;

/**
 * 用户中心公司查询响应
 */
public class MsCompanyResponse {
}
