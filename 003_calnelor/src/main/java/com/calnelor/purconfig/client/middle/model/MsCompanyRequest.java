package com.calnelor.purconfig.client.middle.model;

/**
 * 用户中心公司查询请求
 */
public class MsCompanyRequest {
}
