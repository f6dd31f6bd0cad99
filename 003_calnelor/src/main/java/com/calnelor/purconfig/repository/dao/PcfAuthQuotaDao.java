/*
 * MyBatis mapper for PcfAuthQuotaEntity records, with count, delete, insert, select and update
 * operations by Long id or PcfAuthQuotaExample criteria; unlike the sibling mappers, it declares
 * no batch methods.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfAuthQuotaEntity;
import com.calnelor.purconfig.repository.model.PcfAuthQuotaExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfAuthQuotaDao extends BaseDao {
    long countByExample(PcfAuthQuotaExample example);

    int deleteByExample(PcfAuthQuotaExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfAuthQuotaEntity record);

    int insertSelective(PcfAuthQuotaEntity record);

    List<PcfAuthQuotaEntity> selectByExample(PcfAuthQuotaExample example);

    PcfAuthQuotaEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfAuthQuotaEntity record, @Param("example") PcfAuthQuotaExample example);

    /**
     * The two arguments are reachable in the statement as record and example.
     */
    int updateByExample(@Param("record") PcfAuthQuotaEntity record, @Param("example") PcfAuthQuotaExample example);

    int updateByPrimaryKeySelective(PcfAuthQuotaEntity record);

    int updateByPrimaryKey(PcfAuthQuotaEntity record);

    /**
     * Returns null when nothing matches; MyBatis throws if more than one row matches.
     */
    PcfAuthQuotaEntity selectOneByExample(PcfAuthQuotaExample example);
}
