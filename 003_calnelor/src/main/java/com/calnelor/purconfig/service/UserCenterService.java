/*
 * Wraps the user-center and coordination clients so that organisations, companies, users,
 * coordination status and attachments come back as plain results, and an exception inside a
 * method's try block is logged and rethrown as a RuntimeException with a fixed message. Most
 * single lookups first read the shared cache under a key built from their arguments, and store a
 * successful remote result for purconfigSettings.getUserCenterCacheTime(). The list methods
 * instead page through the remote API from page 1 until a page is flagged last or a call fails.
 * getUserOrgIdList and getUserTree build on userOrg, and getOwnerCompanyInfoByTaxNo builds on
 * companyExtension, so their results combine two cached layers. Every lookup method carries the
 * same Spring Retry annotation for any Exception.
 */
package com.calnelor.purconfig.service;

import com.google.api.client.util.Lists;
import com.google.common.base.Joiner;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyExtension;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.CoordinationAttachmentRequest;
import com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.User;
import com.calnelor.purconfig.client.model.UserOrg;
import com.calnelor.purconfig.client.model.UserOrgRequest;
import com.calnelor.purconfig.client.model.UserRequest;
import com.calnelor.purconfig.client.model.UserTree;
import com.calnelor.purconfig.common.mapstruct.OrgMapper;
import com.calnelor.purconfig.config.PurconfigSettings;
import com.calnelor.purconfig.ucenter.client.CompanyClient;
import com.calnelor.purconfig.ucenter.client.CoordinationClient;
import com.calnelor.purconfig.ucenter.client.OrgClient;
import com.calnelor.purconfig.ucenter.client.UsersClient;
import com.calnelor.purconfig.ucenter.model.UserCenterResponse;
import com.calnelor.purconfig.ucenter.model.UserCenterResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

/**
 * 用户中心服务
 */
@Service
public class UserCenterService {
  private static final Logger log = LoggerFactory.getLogger(UserCenterService.class);

  private final OrgClient orgClient;
  private final CompanyClient companyClient;
  private final UsersClient usersClient;
  private final OrgMapper orgMapper;
  /**
   * Shared cache for every cached lookup here; values are cast back to the expected type on read,
   * so each key prefix must only ever hold one type.
   */
  private final RedisUtil redisUtil;
  private final CoordinationClient coordinationClient;
  /**
   * Supplies the cache lifetime passed to every redisUtil.set in this class.
   */
  private final PurconfigSettings purconfigSettings;

  /**
   * Constructor injection only; the arguments are stored without checks.
   */
  public UserCenterService(OrgClient orgClient,
                           CompanyClient companyClient,
                           UsersClient usersClient,
                           OrgMapper orgMapper,
                           RedisUtil redisUtil,
                           CoordinationClient coordinationClient,
                           PurconfigSettings purconfigSettings) {
    this.orgClient = orgClient;
    this.companyClient = companyClient;
    this.usersClient = usersClient;
    this.orgMapper = orgMapper;
    this.redisUtil = redisUtil;
    this.coordinationClient = coordinationClient;
    this.purconfigSettings = purconfigSettings;
  }

  /**
   * 获取用户中心组织信息
   *
   * @param request 查询参数
   * @return List<Org> 查询结果
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<Org> getAllOrgListByCondition(OrgRequest request) {
    long start = System.currentTimeMillis();

    // Pages are appended in request order, so the list keeps the remote ordering across pages.
    List<Org> contentList = new ArrayList<>();
    int page = 1;
    try {
      UserCenterResponse<UserCenterResult<Org>> response;
      while (true) {
        // page is post-incremented, so requests go to 1, 2, 3…; if page 3 is flagged last, three
        // calls are made and page ends at 4.
        response = orgClient.listOrganization(request.getTenantId(), page++, request);
        // Only non-empty pages add content; an empty but successful page still reaches the stop
        // check below.
        if (null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
          contentList.addAll(response.getResult().getContent());
        }
        // Stops on the first unsuccessful response without throwing, so the pages gathered so far
        // are returned as a partial list.
        if (!UserCenterResponse.isSuccess(response) || Objects.requireNonNull(response).getResult().getLast()) {
          log.debug("获取用户中心组织信息列表: 参数:{}, 结果:{}。", request, contentList);
          break;
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心组织信息列表异常，接口：[GET /api/{tenantId}/v2/orgs?status=1&page={}&row=1000]，request:{}, e:{}。",
          page, JsonUtils.writeObjectToJson(request), e);
      throw new RuntimeException("获取用户中心组织信息列表异常");
    }
    log.info("获取用户中心组织信息列表耗时：{}ms", System.currentTimeMillis() - start);
    return contentList;
  }

  /**
   * 获取用户中心公司扩展信息
   * GET /api/{tenantId}/v2/orgs/{orgId}
   *
   * @param tenantId 集团Id
   * @param orgId    机构Id
   * @return CompanyExtension 查询信息
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public CompanyExtension companyExtension(Long tenantId, Long orgId) {
    long start = System.currentTimeMillis();
    CompanyExtension companyBean;
    // Cache key from both ids, e.g. tenantId 5 and orgId 42 give "companyExtension:5:42".
    String key = String.format("companyExtension:%d:%d", tenantId, orgId);
    // This cache read sits outside the try block, so an exception from the cache reaches the
    // caller unwrapped.
    if (null != (companyBean = (CompanyExtension) redisUtil.get(key))) {
      log.info("获取公司扩展信息[缓存],入参：{}", orgId);
      log.debug("获取公司扩展信息[缓存],入参：{},出参：{}。", orgId, companyBean);
    } else {
      try {
        UserCenterResponse<CompanyExtension> response = orgClient.companyExtension(tenantId, orgId);
        log.debug("获取公司扩展信息,入参：{},出参：{}。", orgId, response);
        if (UserCenterResponse.isSuccess(response)) {
          companyBean = response.getResult();
          redisUtil.set(key, companyBean, purconfigSettings.getUserCenterCacheTime());
        } else {
          log.warn("获取公司扩展信息，入参：{}，出参：{}。", orgId, response);
        }
      } catch (Exception e) {
        log.error("获取用户中心公司扩展信息异常，接口：[GET /api/{}/v2/orgs/{}]，e:{}。", tenantId, orgId, e);
        throw new RuntimeException("获取用户中心公司扩展信息异常");
      }
    }
    log.info("获取公司扩展信息耗时：{}ms", System.currentTimeMillis() - start);
    return companyBean;
  }

  /**
   * 根据租户编码获取租户组织信息，从redis获取，加速响应
   *
   * @param tenantCode 租户编码
   * @return Org 租户组织信息
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public Org getTenantByCode(String tenantCode) {
    long start = System.currentTimeMillis();
    Org org;
    String key = String.format("getTenantByCode:%s", tenantCode);
    try {
      // Unlike companyExtension, the cache read is inside the try, so cache errors are also
      // rethrown as the fixed RuntimeException.
      if (null != (org = (Org) redisUtil.get(key))) {
        log.info("获取集团组织信息[缓存],入参：{}", tenantCode);
        log.debug("获取集团组织信息[缓存],入参：{},出参：{}。", tenantCode, org);
      } else {
        UserCenterResponse<UserCenterResult<Org>> response = orgClient.getTenant(tenantCode);
        log.debug("获取集团组织信息,入参：{},出参：{}。", tenantCode, response);
        if (UserCenterResponse.isSuccess(response)) {
          // Takes only the first org in the successful result as the tenant's org; an empty
          // content list raises an exception here and is rethrown below.
          org = response.getResult().getContent().get(0);
          redisUtil.set(key, org, purconfigSettings.getUserCenterCacheTime());
        } else {
          log.warn("获取集团组织信息错误，入参：{}，出参：{}。", tenantCode, response);
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心集团组织信息异常，接口[GET /api/global/v2/orgs?byTenantCode=true&rootOrg=true&status=1&tenantCode={}]：request:{}，e:{}。", tenantCode, tenantCode, e.toString());
      throw new RuntimeException("获取用户中心集团组织信息异常");
    }
    log.info("获取集团组织信息耗时：{}ms", System.currentTimeMillis() - start);
    return org;
  }

  /**
   * 获取用户中心 用户的组织列表
   *
   * @param userId  用户Id
   * @param request 查询条件
   * @return UserOrg 用户的组织列表信息
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public UserOrg userOrg(Long userId, UserOrgRequest request) {
    long start = System.currentTimeMillis();
    UserOrg userOrg;
    // Key joins loginId and modules with a dash, e.g. userId 7, loginId 3, modules 2 give
    // "userOrg:7:3-2".
    String key = String.format("userOrg:%s:%s", userId, request.getLoginId() + "-" + request.getModules() );
    try {
      if (null != (userOrg = (UserOrg) redisUtil.get(key))) {
        log.info("获取用户中心用户[{}]的组织列表[缓存]", userId);
        log.debug("获取用户中心用户[{}]的组织列表[缓存],入参：{},出参：{}。", userId, request, userOrg);
      } else {
        UserCenterResponse<UserOrg> response = orgClient.userOrg(userId, request);
        log.debug("获取用户中心用户[{}]的组织列表，入参：{}，出参：{}", userId, request, response);
        // Success is judged here by code "1" and a non-null result rather than by
        // UserCenterResponse.isSuccess; anything else returns null and caches nothing.
        if (null != response && "1".equals(response.getCode()) && null != response.getResult()) {
          userOrg = response.getResult();
          redisUtil.set(key, userOrg, purconfigSettings.getUserCenterCacheTime());
        } else {
          log.warn("获取用户中心用户[{}]的组织列表错误: request:{}，response:{}", userId, JsonUtils.writeObjectToJson(request), response);
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心组织列表异常，接口[GET /api/global/v2/users/{userId}?extraInfo=536]，request:{}，e:{}。", userId, JsonUtils.writeObjectToJson(request), e);
      throw new RuntimeException("获取用户中心组织列表异常");
    }
    log.info("获取用户中心用户[{}]的组织列表耗时：{}ms", userId, System.currentTimeMillis() - start);
    return userOrg;
  }

  /**
   * Returns only the org ids from userOrg, cached separately from the UserOrg itself.
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<Long> getUserOrgIdList(Long userId, UserOrgRequest request) {
    log.info("getUserOrgIdList入参userId:{},request:{}", userId, request);
    long start = System.currentTimeMillis();
    List<Long> orgList;
    // Guava's Joiner throws NullPointerException on a null part, so userId and loginId must be
    // non-null; this runs before the try, so that exception is not wrapped. Example key:
    // "getUserOrgIdList_7_3_2", with "0" passed as the fallback for a missing modules value.
    String key = Joiner.on("_").join("getUserOrgIdList", userId, request.getLoginId(),
        NullableUtil.toStringValue(request.getModules(), "0"));
    try {
      if (null != (orgList = (ArrayList) redisUtil.get(key))) {
        log.debug("getUserOrgIdList[缓存]入参userId:{},request:{},result:{},redisKey:{}", userId, request, orgList, key);
        // A cache hit returns early and skips the timing log at the end.
        return orgList;
      }
      // Reuses userOrg, which has its own cache entry, so a miss here may still be served without
      // a remote call.
      UserOrg userOrg = userOrg(userId, request);
      if (userOrg == null || CollectionUtils.isEmpty(userOrg.getAllOrgs())) {
        log.warn("获取用户中心用户[{}]的组织Id集合错误，入参：{}，出参：{}", userId, request, userOrg);
        // An empty result is returned as a new empty list and is not cached, so users without orgs
        // go through userOrg on each call.
        orgList = Lists.newArrayList();
      } else {
        // Collects the ids of every org in getAllOrgs; duplicate ids in the source list stay
        // duplicated.
        orgList = userOrg.getAllOrgs().parallelStream()
            .map(UserOrg.OrgBean::getOrgId)
            .collect(Collectors.toList());
        redisUtil.set(key, orgList, purconfigSettings.getUserCenterCacheTime());
      }
    } catch (Exception e) {
      log.error("getUserOrgIdList入参userId:{},request:{},异常:{}", userId, request, e);
      throw new RuntimeException("获取用户中心用户组织Id集合异常");
    }
    log.info("getUserOrgIdList入参userId:{},request:{},result:{},耗时:{}", userId, request, orgList, System.currentTimeMillis() - start);
    return orgList;
  }

  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public UserTree getUserTree(@NonNull Long userId, UserOrgRequest request) {
    long start = System.currentTimeMillis();
    UserTree userTree;
    String key = String.format("getUserTree:%s:%s:%s", userId, request.getLoginId(), request.getModules());
    try {
      if (null != (userTree = (UserTree) redisUtil.get(key))) {
        log.info("获取用户中心用户[{}]的组织树[缓存]", userId);
        log.debug("获取用户中心用户[{}]的组织树[缓存],入参：{},出参：{}。", userId, request, userTree);
      } else {
        UserOrg userOrg = userOrg(userId, request);
        log.debug("获取用户中心用户[{}]的组织树,入参：{},出参：{}。", userId, request, userOrg);
        if (userOrg != null) {
          Optional<UserOrg.OrgBean> optional;
          // The root is the first parent org whose orgType is "0"; findFirst keeps encounter order
          // even on a parallel stream.
          optional = userOrg
              .getParentOrgs()
              .parallelStream()
              .filter(r -> "0".equals(r.getOrgType())).findFirst();

          // The root node is built by orgMapper.mapTree, which is given buildTree, a supplier of
          // the full org list and the root's orgId for its children; with no type-"0" parent an
          // empty UserTree is used.
          userTree = optional.map(o -> orgMapper.mapTree(o, this::buildTree, userOrg::getAllOrgs, o.getOrgId()))
              .orElse(new UserTree());

          // The empty tree is cached too, so a user without a type-"0" root keeps getting the
          // empty tree until the entry expires.
          redisUtil.set(key, userTree, purconfigSettings.getUserCenterCacheTime());
        } else {
          // A null userOrg leaves userTree null; it is returned without being cached.
          log.warn("获取用户中心用户[{}]组织树错误，调用userOrg()入参:{}。", userId, request);
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心用户[{}]组织树异常，接口:[GET /api/global/v2/users/{}/orgs]，e:{}", userId, userId, e.toString());
      throw new RuntimeException("获取用户中心组织树异常");
    }
    log.info("获取用户中心用户[{}]的组织树耗时：{}ms", userId, System.currentTimeMillis() - start);
    return userTree;
  }

  /**
   * Builds the child nodes of parentId from the full list: each org whose parentId equals it is
   * mapped by orgMapper.mapChildren, which receives this method, the same list and the child's
   * orgId for the next level down.
   */
  private List<UserTree.ChildrenBean> buildTree(List<UserOrg.OrgBean> userOrg, Long parentId) {
    List<UserTree.ChildrenBean> children;
    children = Lists.newArrayList();
    // Empty input or a null parentId gives an empty list rather than null.
    if (!CollectionUtils.isEmpty(userOrg) && parentId != null) {
      // Each call scans the whole list, so building a level costs one pass over every org.
      children = userOrg.parallelStream()
          .filter(o -> parentId.equals(o.getParentId()))
          .map(child -> orgMapper.mapChildren(child, this::buildTree, () -> userOrg, child.getOrgId()))
          .collect(Collectors.toList());
    }
    return children;
  }

  /**
   * 根据纳税人识别号，查询用户中心公司信息
   *
   * @param taxNo 纳税人识别号
   * @return Company 用户中心公司信息
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public Company getOwnerCompanyInfoByTaxNo(String taxNo) {
    long start = System.currentTimeMillis();

    Company company;
    String key = String.format("getOwnerCompanyInfoByTaxNo:%s", taxNo);
    try {
      if (null != (company = (Company) redisUtil.get(key))) {
        log.info("获取用户中心公司税号[{}]对应的公司信息[缓存]", taxNo);
        log.debug("获取用户中心公司税号[{}]对应的公司信息[缓存],出参：{}。", taxNo, company);
      } else {
        UserCenterResponse<Company> response = companyClient.getCompanyInfoByTaxNum(taxNo);
        log.debug("获取用户中心公司税号[{}]对应的公司信息，入参：{},出参：{}", taxNo, taxNo, response);
        if (!UserCenterResponse.isSuccess(response)) {
          log.warn("获取用户中心用户信息错误，入参：{}，出参：{}。", taxNo, response);
        } else {
          company = response.getResult();
          // Falls back to the other tax-number endpoint when the host tenant id, host tenant code
          // or host orgs are missing or empty.
          if (company.getHostTenantId() == null
              || company.getHostTenantCode() == null
              || company.getHostOrgs() == null
              || company.getHostOrgs().size() <= 0) {
            log.info("获取用户中心公司税号[{}]对应的公司信息[调用兼容版本接口]", taxNo);

            UserCenterResponse<UserCenterResult<Org>> taxNumResponse = companyClient.getCompanyByTaxNum(taxNo);
            log.debug("获取用户中心公司税号[{}]对应的公司信息[调用兼容版本接口]，入参：{},出参：{}", taxNo, taxNo, taxNumResponse);
            if (UserCenterResponse.isSuccess(taxNumResponse) && CollectionUtils.isNotEmpty(taxNumResponse.getResult().getContent())) {
              Org org = taxNumResponse.getResult().getContent().get(0);
              // Copies fields from the first matching org into company via orgMapper.map; if that
              // call fails or finds nothing, company keeps its incomplete host fields.
              orgMapper.map(company, org);
            } else {
              log.warn("获取用户中心公司税号[{}]对应的公司信息错误[兼容版本]，响应:{}", taxNo, taxNumResponse);
            }

          }

          //加companyNos
          try {
            // Adds companyNos from companyExtension, which may itself be served from its own cache
            // entry.
            CompanyExtension companyBean = companyExtension(company.getHostTenantId(), company.getOrgId());
            if (null != companyBean) {
              company.setCompanyNos(companyBean.getCompanyNos());
            }
            // The company is cached only after the extension step finishes, so if companyExtension
            // throws, the company is returned without companyNos and is not cached.
            redisUtil.set(key, company, purconfigSettings.getUserCenterCacheTime());
          } catch (Exception e) {
            // This inner catch swallows extension errors so the company found above is still
            // returned.
            log.error("获取用户中心公司税号[{}]对应的公司信息companyNos异常,错误信息：{}", taxNo, e.toString());
          }

        }
      }
    } catch (Exception e) {
      log.error("获取用户中心公司税号[{}]对应的公司信息异常，接口：[GET /api/global/v2/companies/{}?byTaxNum=true&withExtendParams=hostOrgs,extensions]，入参:{}, e:{}。", taxNo, taxNo, taxNo, e);
      throw new RuntimeException("获取用户中心公司信息异常");
    }
    log.info("获取用户中心公司税号[{}]对应的公司信息耗时：{}ms", taxNo, System.currentTimeMillis() - start);
    // null when the first tax-number call failed; in that case nothing was cached.
    return company;
  }

  /**
   * 获取用户中心公司信息
   *
   * @param request 查询参数
   * @return List<Company> 查询结果
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<Company> getAllCompanyInfoListByCondition(CompanyRequest request) {
    long start = System.currentTimeMillis();

    List<Company> contentList = new ArrayList<>();
    int page = 1;
    try {
      UserCenterResponse<UserCenterResult<Company>> response;
      while (true) {
        // Same paging as getAllOrgListByCondition, but without a tenant id in the call.
        response = companyClient.getCompanyInfo(page++, request);
        if (null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
          contentList.addAll(response.getResult().getContent());
        }
        if (!UserCenterResponse.isSuccess(response) || Objects.requireNonNull(response).getResult().getLast()) {
          log.debug("获取用户中心公司列表: 参数:{}, 结果:{}", request, contentList);
          break;
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心公司列表异常，接口:[GET /api/global/v2/companies?status=1&page={}&row=1000]，request:{}, e:{}。",
          page, JsonUtils.writeObjectToJson(request), e);
      throw new RuntimeException("获取用户中心公司列表异常");
    }
    log.info("获取用户中心公司列表耗时：{}", System.currentTimeMillis() - start);
    return contentList;
  }

  /**
   * 获取用户中心用户信息
   * GET /api/{tenantId}/v2/users
   *
   * @param tenantId 租户唯一编码
   * @param request  查询参数
   * @return 用户信息列表
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<User> getAllUserListByCondition(@NonNull Long tenantId, UserRequest request) {
    long start = System.currentTimeMillis();

    List<User> list = Lists.newArrayList();
    int page = 1;
    // Page size is fixed at 1000 per call, e.g. 2500 users take three pages.
    final int row = 1000;
    try {
      UserCenterResponse<UserCenterResult<User>> response;
      while (true) {
        response = usersClient.users(tenantId, page++, row, request);
        // Adds content only when the code is "1" and content is non-null; an empty page adds
        // nothing and the loop still checks the last flag.
        if (null != response && "1".equals(response.getCode()) && null != response.getResult() && null != response.getResult().getContent()) {
          list.addAll(response.getResult().getContent());
        }
        if (!UserCenterResponse.isSuccess(response) || Objects.requireNonNull(response).getResult().getLast()) {
          log.debug("获取用户中心用户信息，入参：{}，出参：{}。", request, list);
          break;
        }
      }
    } catch (Exception e) {
      log.error("获取用户中心用户信息异常，接口：[GET /api/{tenantId}/v2/users?status=1&page={}&row=1000]，入参：{}，e:{}",
          page, request, e);
      throw new RuntimeException("获取用户中心用户信息异常");
    }
    log.info("获取用户中心用户信息耗时：{}", System.currentTimeMillis() - start);
    return list;
  }

  /**
   * 获取协同关系状态
   *
   * @param request 查询参数
   * @return boolean 是否包含该协同关系
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public Boolean getCoordinationStatus(CoordinationRequest request) {
    long start = System.currentTimeMillis();

    Boolean result;
    // 获取协同关系属于支持负数结果
    String key = String.format("getCoordinationStatus:%s:%s:%s:%s", request.getPurchaserCompanyId(),
        request.getPurchaserTenantId(), request.getSellerCompanyId(), request.getSellerTenantId());
    try {
      // The Boolean is cached whether true or false, so negative answers are cached too. A failed
      // response is reported as an error and nothing is cached.
      if (null != (result = (Boolean) redisUtil.get(key))) {
        log.info("获取协同关系[缓存]，入参：{}", request);
      } else {
        UserCenterResponse<List<Object>> response = coordinationClient.getCoordination(request);
        log.debug("获取协同关系，入参：{}，出参：{}。", request, response);
        if (UserCenterResponse.isSuccess(response)) {
          // true when the remote list has at least one entry: two entries give true, an empty list
          // gives false.
          result = response.getResult().size() > 0;
          redisUtil.set(key, result, purconfigSettings.getUserCenterCacheTime());
        } else {
          log.warn("获取协同关系错误，入参：{}，出参：{}。", request, response);
          // This exception is caught by the outer catch and rethrown with the "获取协同关系异常" message
          // instead.
          throw new RuntimeException("获取协同关系错误");
        }
      }
    } catch (Exception e) {
      log.error("获取协同关系异常，接口：[POST /api/ant-coop-center/ms/api/v1/coop-center/bsCoordination/getCoordinationAndRuleList]，入参：{}, e:{}",
          request, e);
      throw new RuntimeException("获取协同关系异常");
    }

    log.info("获取协同关系耗时：{}", System.currentTimeMillis() - start);
    return result;
  }

  /**
   * 获取协同单据的协同附件信息列表
   *
   * @param request 查询条件
   * @return 附件信息列表
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<CoordinationFileAttachmentModel> getCoordinationAttachment(CoordinationAttachmentRequest request) {
    long start = System.currentTimeMillis();

    List<CoordinationFileAttachmentModel> result;
    // Key is built from invoice number, invoice code and file type, and ends with a trailing
    // colon.
    String key = String.format("purconfig:getCoordinationAttachment:%s:%s:%s:", request.getInvoiceNo(), request.getInvoiceCode(), request.getFileType());
    try {
      // Unchecked cast of the cached value; an empty list is non-null, so a cached empty result is
      // returned from the cache.
      if (null != (result = (List<CoordinationFileAttachmentModel>) redisUtil.get(key))) {
        log.info("获取协同附件[缓存]，入参：{}", request);
      } else {
        UserCenterResponse<List<CoordinationFileAttachmentModel>> response = coordinationClient.getCoordinationAttachment(request);
        log.debug("获取协同附件，入参：{}，出参：{}。", request, response);
        // On a failed response result stays null, is not cached, and null is returned without an
        // exception.
        if (UserCenterResponse.isSuccess(response)) {
          result = response.getResult();
          redisUtil.set(key, result, purconfigSettings.getUserCenterCacheTime());
        }
      }
    } catch (Exception e) {
      log.error("获取协同附件异常，接口：[POST /api/ant-coop-center/global/coop/v1/billOperation/queryAttachment]，入参：{}, e:{}",
          request, e);
      throw new RuntimeException("获取协同附件异常");
    }

    log.info("获取协同附件耗时：{}", System.currentTimeMillis() - start);
    return result;
  }

  /**
   * 通过税号模糊搜索公司信息，并返回公司所属集团、租户、机构信息
   *
   * @param request 查询参数
   * @return List<Company> 查询结果
   */
  @Retryable(value = Exception.class, backoff = @Backoff(delay = 500, maxDelay = 1))
  public List<Company> searchCompanyByTaxNum(CompanyRequest request) {
    long start = System.currentTimeMillis();

    List<Company> contentList = new ArrayList<>();
    try {
      // One call with no paging or caching; a null tenantId fails in toString inside the try and
      // is rethrown as the fixed exception.
      UserCenterResponse<UserCenterResult<Company>> response = companyClient.getCompanyByTaxNum(request.getTenantId().toString(), request.getTaxNum());
      // With no matches the returned list is empty, never null.
      if (null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
        contentList.addAll(response.getResult().getContent());
      }
      log.debug("searchCompanyByTaxNum获取用户中心公司列表: 参数:{}, 结果:{}", request, contentList);
    } catch (Exception e) {
      log.error("searchCompanyByTaxNum获取用户中心公司列表异常，接口:[GET /api/{tenantKey}/v2/companies?taxNumLike=true&taxNum={taxNum}]，request:{}, e:{}",
          JsonUtils.writeObjectToJson(request), e);
      throw new RuntimeException("searchCompanyByTaxNum获取用户中心公司列表异常");
    }
    log.info("searchCompanyByTaxNum获取用户中心公司列表耗时：{}", System.currentTimeMillis() - start);
    return contentList;
  }

}
