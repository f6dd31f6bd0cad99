/*
 * Holds string constants used as key names for cached lookups. Most are built by appending a
 * lookup name to PURCONFIG_PREFIX, so they share one namespace.
 */
package com.calnelor.purconfig.common;

public class RedisKey {

  /**
   * Namespace prepended to most keys below. Changing it renames every key built from it.
   */
  public static final String PURCONFIG_PREFIX = "phoenix:purconfig:";

  public static final String REDIS_COMPANY_COMPANYID = PURCONFIG_PREFIX + "redisCompanyByCompanyId";

  /**
   * Not built from PURCONFIG_PREFIX, so this key lies outside the shared purconfig namespace.
   */
  public static final String REDIS_GROUP_ORGID = "phoenix:getTenantOrgId";

  public static final String REDIS_COMPANY_BY_TAXNO =
      PURCONFIG_PREFIX + "redisCompanyByTaxNo";

  public static final String CONFIG_GROUP_COMMON_CODE = PURCONFIG_PREFIX + "configGroupAndCommonCode";

  public static final String GET_COORDINATION_ATTACHMENT =
      PURCONFIG_PREFIX + "getCoordinationAttachment";
  public static final String COMPANY_EXTENSION = PURCONFIG_PREFIX + "companyExtension";
  public static final String GET_TENANT_BY_CODE = PURCONFIG_PREFIX + "getTenantByCode";
  public static final String GET_COORDINATION_STATUS = PURCONFIG_PREFIX + "getCoordinationStatus";
  /**
   * Also written without PURCONFIG_PREFIX, under the shorter phoenix: namespace.
   */
  public static final String GET_OWNER_COMPANY_INFO_BY_TAXNO = "phoenix:getOwnerCompanyInfoByTaxNo";
  public static final String GET_USER_TREE = PURCONFIG_PREFIX + "getUserTree";
  public static final String GET_USER_ORGID_LIST = PURCONFIG_PREFIX + "getUserOrgIdList";
  public static final String GET_USER_ORG = PURCONFIG_PREFIX + "userOrg";
  public static final String CUSTOM_EXT_FIELD_CONFIG = PURCONFIG_PREFIX + "customExtFieldConfig";

  public static final String REDIS_COMPANY_BY_COMPANYID_TENANTID =
      PURCONFIG_PREFIX + "redisCompanyByCompanyIdAndTenantId";

}
