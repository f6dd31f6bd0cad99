/*
 * MyBatis mapper for PcfFltGroupInfoEntity rows. PcfFltGroupInfoExample criteria are used only by
 * the two select methods, while inserts, updates and deletes address a single row through the
 * entity or its Long id.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfFltGroupInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltGroupInfoExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfFltGroupInfoDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(PcfFltGroupInfoEntity record);

    int insertSelective(PcfFltGroupInfoEntity record);

    List<PcfFltGroupInfoEntity> selectByExample(PcfFltGroupInfoExample example);

    PcfFltGroupInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfFltGroupInfoEntity record);

    int updateByPrimaryKey(PcfFltGroupInfoEntity record);

    PcfFltGroupInfoEntity selectOneByExample(PcfFltGroupInfoExample example);
}
