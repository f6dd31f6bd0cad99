/*
 * MyBatis mapper for rule rows. MyBatis supplies the implementation at runtime and binds each
 * method to the mapped SQL statement of the same name. Inserts, updates and deletes return
 * affected row counts.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfRuleEntity;
import com.calnelor.purconfig.repository.model.PcfRuleExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfRuleDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(PcfRuleEntity record);

    int insertSelective(PcfRuleEntity record);

    List<PcfRuleEntity> selectByExample(PcfRuleExample example);

    PcfRuleEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfRuleEntity record);

    int updateByPrimaryKey(PcfRuleEntity record);

    PcfRuleEntity selectOneByExample(PcfRuleExample example);

}
