/*
 * MyBatis mapper for PcfFltBaseControlInfoEntity rows, exposing count, select, update and delete
 * by a PcfFltBaseControlInfoExample alongside insert and key-based access by Long id. MyBatis
 * generates the implementation from the mapped statements.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfFltBaseControlInfoDao extends BaseDao {
    /**
     * Returns a long count of matching rows, taking the same example type that the example-based
     * delete and update methods accept.
     */
    long countByExample(PcfFltBaseControlInfoExample example);

    int deleteByExample(PcfFltBaseControlInfoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfFltBaseControlInfoEntity record);

    int insertSelective(PcfFltBaseControlInfoEntity record);

    List<PcfFltBaseControlInfoEntity> selectByExample(PcfFltBaseControlInfoExample example);

    PcfFltBaseControlInfoEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfFltBaseControlInfoEntity record, @Param("example") PcfFltBaseControlInfoExample example);

    int updateByExample(@Param("record") PcfFltBaseControlInfoEntity record, @Param("example") PcfFltBaseControlInfoExample example);

    int updateByPrimaryKeySelective(PcfFltBaseControlInfoEntity record);

    int updateByPrimaryKey(PcfFltBaseControlInfoEntity record);

    PcfFltBaseControlInfoEntity selectOneByExample(PcfFltBaseControlInfoExample example);
}
