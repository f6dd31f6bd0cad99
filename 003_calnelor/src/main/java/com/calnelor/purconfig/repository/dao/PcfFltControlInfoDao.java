/*
 * MyBatis mapper for PcfFltControlInfoEntity rows that uses example criteria only for its two
 * reads. Every insert, update and delete goes through the entity or its Long id, and no method
 * takes two arguments, so no @Param names are needed.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfFltControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltControlInfoExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfFltControlInfoDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(PcfFltControlInfoEntity record);

    int insertSelective(PcfFltControlInfoEntity record);

    List<PcfFltControlInfoEntity> selectByExample(PcfFltControlInfoExample example);

    PcfFltControlInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfFltControlInfoEntity record);

    int updateByPrimaryKey(PcfFltControlInfoEntity record);

    PcfFltControlInfoEntity selectOneByExample(PcfFltControlInfoExample example);
}
