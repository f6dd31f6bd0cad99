package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.xplatdata.base.BaseDaoExt;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfFltGroupInfoDaoExt extends BaseDaoExt {
    /**
     * The highest order number among the user's filter groups of the resource type, null when
     * there are none.
     */
    Integer getMaxGroupOrderNum(MsFilterGroupRequest request);
}
