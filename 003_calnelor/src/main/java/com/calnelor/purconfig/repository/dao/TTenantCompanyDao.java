/*
 * Declares the MyBatis mapper for the tenant company table. It supports reads, writes and deletes
 * by primary key or by TTenantCompanyExample criteria, plus batch insert and update. The service
 * builds an Example with tenant, name or tax-number criteria and optional limit and offset, then
 * calls selectByExample or selectOneByExample. New rows go in through insertSelective.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.TTenantCompanyEntity;
import com.calnelor.purconfig.repository.model.TTenantCompanyExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TTenantCompanyDao extends BaseDao {
    long countByExample(TTenantCompanyExample tTenantCompanyExample);

    int deleteByExample(TTenantCompanyExample tTenantCompanyExample);

    int deleteByPrimaryKey(Long id);

    int insert(TTenantCompanyEntity record);

    int insertSelective(TTenantCompanyEntity record);

    List<TTenantCompanyEntity> selectByExample(TTenantCompanyExample tTenantCompanyExample);

    TTenantCompanyEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") TTenantCompanyEntity record, @Param("example") TTenantCompanyExample tTenantCompanyExample);

    int updateByExample(@Param("record") TTenantCompanyEntity record, @Param("example") TTenantCompanyExample tTenantCompanyExample);

    int updateByPrimaryKeySelective(TTenantCompanyEntity record);

    int updateByPrimaryKey(TTenantCompanyEntity record);

    /**
     * The service uses this to find one company by tax number and tenant, and treats a null result
     * as absent.
     */
    TTenantCompanyEntity selectOneByExample(TTenantCompanyExample example);

    int batchInsert(List<TTenantCompanyEntity> records);

    int batchInsertSelective(@Param("records") List<TTenantCompanyEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList")List<TTenantCompanyEntity> recordList);
}
