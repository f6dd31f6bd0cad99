package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.bean.FilterGroupBean;
import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.purconfig.repository.model.PcfFltControlInfoEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfFltControlInfoDaoExt extends BaseDaoExt {
    /**
     * The user's filter groups of the resource type, one row per condition, and one row with no
     * condition fields for a group without conditions.
     */
    List<FilterGroupBean> getInviceFilterGroups(MsFilterGroupRequest request);

    int batchInsertFilterCondition(List<PcfFltControlInfoEntity> list);

    int deleteFilterCondition(Long groupId);
}
