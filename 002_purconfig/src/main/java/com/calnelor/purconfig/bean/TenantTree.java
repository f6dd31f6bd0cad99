package com.calnelor.purconfig.bean;

/**
 * 租户组织树
 */
public class TenantTree {
}
