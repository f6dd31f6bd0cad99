/*
 * MyBatis mapper whose abstract methods MyBatis implements at runtime, binding each one by name to
 * a mapped SQL statement for PcfConfigGroupEntity rows. Key-based methods take the Long id, and
 * example-based methods take a PcfConfigGroupExample that carries the match criteria.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigGroupExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfConfigGroupDao extends BaseDao {
    long countByExample(PcfConfigGroupExample example);

    int deleteByExample(PcfConfigGroupExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfConfigGroupEntity record);

    int insertSelective(PcfConfigGroupEntity record);

    List<PcfConfigGroupEntity> selectByExample(PcfConfigGroupExample example);

    PcfConfigGroupEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfConfigGroupEntity record, @Param("example") PcfConfigGroupExample example);

    int updateByExample(@Param("record") PcfConfigGroupEntity record, @Param("example") PcfConfigGroupExample example);

    int updateByPrimaryKeySelective(PcfConfigGroupEntity record);

    int updateByPrimaryKey(PcfConfigGroupEntity record);

    PcfConfigGroupEntity selectOneByExample(PcfConfigGroupExample example);
}
