/*
 * Serves two seller-company operations scoped to a tenant: a paged company-name search and an
 * insert-if-absent keyed by tax number. The search validates its input, builds a
 * TTenantCompanyExample whose name match mode comes from the request, and maps rows to results.
 * Creation checks a cache key first, then the table, caching a found row's id. Only then does it
 * map the request, assign a generated id and update time, and insert. Handled cases return a
 * SellerCompanyResponse with an OK or Fail code instead of throwing.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.general.utils.EnumUtil;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purconfig.client.model.SellerCompanyCreateRequest;
import com.calnelor.purconfig.client.model.SellerCompanyRequest;
import com.calnelor.purconfig.client.model.SellerCompanyResponse;
import com.calnelor.purconfig.common.enums.QueryMatchTypeEnum;
import com.calnelor.purconfig.common.mapstruct.TenantCompanyMapper;
import com.calnelor.purconfig.repository.dao.TTenantCompanyDao;
import com.calnelor.purconfig.repository.model.TTenantCompanyEntity;
import com.calnelor.purconfig.repository.model.TTenantCompanyExample;
import com.calnelor.xplatframework.model.Response;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class TenantCompanyService {

  private final TTenantCompanyDao tTenantCompanyDao;
  private final IDGenerator idGenerator;
  private final TenantCompanyMapper tenantCompanyMapper;
  private final RedisUtil redisUtil;

  /**
   * Both checks run outside the try, so a missing tenant id or blank name returns a fail response
   * with a message and no rows or total.
   */
  public SellerCompanyResponse listCompanyName(SellerCompanyRequest request) {
    if (null == request.getTenantId()) {
      return failed("tenantId不能为空");
    }
    if (StringUtils.isBlank(request.getCompanyName())) {
      return failed("公司名称不能为空");
    }
    List<SellerCompanyResponse.SellerCompanyResult> companies = Lists.newArrayList();
    try {
      companies.addAll(findByRequest(request));
    } catch (Exception e) {
      log.info("查询销方公司名时发生错误request:{} error:{}", request.toString(), e.getMessage(), e);
      return SellerCompanyResponse.builder().code(Response.Fail).msg("查询失败").rows(companies).total(companies.size())
          .build();
    }
    return SellerCompanyResponse.builder().code(Response.OK).msg("查询成功").rows(companies).total(companies.size())
        .build();
  }

  private List<SellerCompanyResponse.SellerCompanyResult> findByRequest(SellerCompanyRequest request) {
    TTenantCompanyExample example = new TTenantCompanyExample();
    // Page size defaults to 20 when pageRowCount is null.
    example.setLimit(null == request.getPageRowCount() ? 20 : request.getPageRowCount());
    // Offset is (pageIndex - 1) * limit: page 3 with 20 rows gives 40. A null pageIndex starts at
    // offset 0.
    example.setOffset(
        null == request.getPageIndex() ? 0 : ((request.getPageIndex() - 1) * example.getLimit()));
    // Tenant id is the first criterion of every search, so results stay within the requesting
    // tenant.
    TTenantCompanyExample.Criteria criteria = example.or().andTenantIdEqualTo(request.getTenantId());
    // PREFIX is passed as the fallback mode for the request's matchType string.
    QueryMatchTypeEnum matchTypeEnum = EnumUtil
        .fromValue(QueryMatchTypeEnum.class, request.getMatchType(), QueryMatchTypeEnum.PREFIX);
    switch (matchTypeEnum) {
      // Matches the name anywhere: input abc becomes LIKE '%abc%'.
      case FULL: {
        criteria.andCompanyNameLike("%" + request.getCompanyName() + "%");
        break;
      }
      case EQ: {
        // Exact match, with no wildcards added.
        criteria.andCompanyNameEqualTo(request.getCompanyName());
        break;
      }
      // Matches names starting with the input: abc becomes LIKE 'abc%'.
      case PREFIX:
      default: {
        criteria.andCompanyNameLike(request.getCompanyName() + "%");
      }
    }
    List<TTenantCompanyEntity> companyEntities = tTenantCompanyDao.selectByExample(example);
    // No rows gives an empty list rather than null.
    if (CollectionUtils.isEmpty(companyEntities)) {
      return Lists.newArrayList();
    }
    return companyEntities.stream().map(p -> {
      SellerCompanyResponse.SellerCompanyResult company = new SellerCompanyResponse.SellerCompanyResult();
      company.setCompanyName(p.getCompanyName());
      company.setCompanyTaxNo(p.getCompanyTaxNo());
      // companyId is filled with the tax number, so the two result fields carry the same value.
      company.setCompanyId(p.getCompanyTaxNo());
      return company;
    }).collect(Collectors.toList());
  }

  public SellerCompanyResponse createIfAbsent(SellerCompanyCreateRequest request) {
    // Validation returns before any cache or database access.
    if (null == request.getTenantId()) {
      return failed("tenantId不能为空");
    }
    if (StringUtils.isBlank(request.getCompanyTaxNo())) {
      return failed("销方公司税号不能为空");
    }
    // Tenant 7 with tax number X1 gives seller:7:X1, so the same tax number under another tenant
    // is checked separately.
    String key = String.format("seller:%s:%s", request.getTenantId(), request.getCompanyTaxNo());
    try {
      // Any cached value counts as "exists", and success is returned without a database read.
      Object cacheCount = redisUtil.get(key);
      if (null != cacheCount) {
        log.info("销方税号:{}命中缓存!值{}", request.getCompanyTaxNo(), cacheCount);
        return success(String.format("销方税号:%s已存在!", request.getCompanyTaxNo()));
      }
      TTenantCompanyExample example = new TTenantCompanyExample();
      example.or().andCompanyTaxNoEqualTo(request.getCompanyTaxNo()).andTenantIdEqualTo(request.getTenantId());
      TTenantCompanyEntity sellerCompany = tTenantCompanyDao.selectOneByExample(example);
      if (null != sellerCompany) {
        // Caches the found row's id with an expiry argument of 2 * 60 * 60 = 7200. The set result
        // is only logged and does not change the response.
        boolean ret = redisUtil.set(key, sellerCompany.getId(), 2L * 60 * 60);
        log.info("销方税号:{}设置缓存!值{}结果{}", request.getCompanyTaxNo(), sellerCompany.getId(), ret);
        return success(String.format("销方税号:%s已存在!", request.getCompanyTaxNo()));
      }
      // The newly inserted row is not cached here. A later call finds it in the table and caches
      // it then.
      TTenantCompanyEntity companyEntity = tenantCompanyMapper.mapper(request);
      companyEntity.setId(idGenerator.nextId());
      companyEntity.setUpdateTime(new Date());
      int rows = tTenantCompanyDao.insertSelective(companyEntity);
      // Zero affected rows is reported as a fail.
      if (rows > 0) {
        return success(String.format("销方税号:%s创建成功!", request.getCompanyTaxNo()));
      }
      return failed(String.format("销方税号:%s 创建失败!", request.getCompanyTaxNo()));
    } catch (Exception e) {
      return failed(String.format("销方税号:%s 创建失败! error:%s", request.getCompanyTaxNo(), e.getMessage()));
    }
  }

  /**
   * Sets only code and message, so rows and total stay unset.
   */
  private SellerCompanyResponse success(String message) {
    return SellerCompanyResponse.builder().code(Response.OK).msg(message).build();
  }

  private SellerCompanyResponse failed(String message) {
    return SellerCompanyResponse.builder().code(Response.Fail).msg(message).build();
  }

  /**
   * Constructor injection supplies the DAO, id generator, mapper and cache helper as final fields.
   */
  public TenantCompanyService(final TTenantCompanyDao tTenantCompanyDao, final IDGenerator idGenerator,
      final TenantCompanyMapper tenantCompanyMapper, final RedisUtil redisUtil) {
    this.tTenantCompanyDao = tTenantCompanyDao;
    this.idGenerator = idGenerator;
    this.tenantCompanyMapper = tenantCompanyMapper;
    this.redisUtil = redisUtil;
  }

}
