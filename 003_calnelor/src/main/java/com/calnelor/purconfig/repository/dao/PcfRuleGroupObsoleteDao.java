/*
 * MyBatis mapper for obsolete rule group records. It has the same primary-key and criteria methods
 * as the rule group mapper, typed to PcfRuleGroupObsoleteEntity.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfRuleGroupObsoleteEntity;
import com.calnelor.purconfig.repository.model.PcfRuleGroupObsoleteExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfRuleGroupObsoleteDao extends BaseDao {
    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(PcfRuleGroupObsoleteEntity record);

    int insertSelective(PcfRuleGroupObsoleteEntity record);

    List<PcfRuleGroupObsoleteEntity> selectByExample(PcfRuleGroupObsoleteExample example);

    PcfRuleGroupObsoleteEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfRuleGroupObsoleteEntity record);

    int updateByPrimaryKey(PcfRuleGroupObsoleteEntity record);

    PcfRuleGroupObsoleteEntity selectOneByExample(PcfRuleGroupObsoleteExample example);

}
