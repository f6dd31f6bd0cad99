package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.bean.ConfigItemParamBean;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Config items read together with the config group they belong to.
 */
@Mapper
public interface PcfConfigItemDaoExt extends BaseDaoExt {
    /**
     * The item with the given code whose group matches the group ids and company ids; of several
     * matches the one whose group has the highest config_level wins. Null when none matches.
     */
    ConfigitemBean getConfigItem(ConfigItemParamBean paramBean);

    /**
     * The items with the given code in the given groups, for the given company ids, or else for
     * the given purchaser tax numbers.
     */
    List<ConfigitemBean> listConfigItem(ConfigItemParamBean paramBean);

    int deleteByConfigGroupId(Long configGroupId);
}
