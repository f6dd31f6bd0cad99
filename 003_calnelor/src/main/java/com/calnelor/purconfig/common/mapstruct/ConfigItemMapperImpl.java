/*
 * Implements ConfigItemMapper as a Spring component. It walks the entity list and copies each
 * entity, field by field, into a new ConfigitemBean through a protected per-element helper.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ConfigItemMapperImpl implements ConfigItemMapper {

    @Override
    public List<ConfigitemBean> mapList(List<PcfConfigItemEntity> sources) {
        // A null input gives null, and an empty list gives an empty list. Order is kept, and null
        // elements become null entries.
        if (sources == null) {
            return null;
        }

        List<ConfigitemBean> list1 = new ArrayList<>(sources.size());
        Iterator iterator = sources.iterator();

        while(iterator.hasNext()) {
            PcfConfigItemEntity pcfConfigItemEntity = (PcfConfigItemEntity)iterator.next();
            list1.add(pcfConfigItemEntityToConfigitemBean(pcfConfigItemEntity));
        }

        return list1;
    }

    protected ConfigitemBean pcfConfigItemEntityToConfigitemBean(PcfConfigItemEntity pcfConfigItemEntity) {
        if (pcfConfigItemEntity == null) {
            return null;
        }

        ConfigitemBean configitemBean = new ConfigitemBean();

        // Seven fields are copied by matching name. The entity's id and its create user and time
        // are not copied into the bean.
        configitemBean.setConfigGroupId(pcfConfigItemEntity.getConfigGroupId());
        configitemBean.setDefaultConfigFlag(pcfConfigItemEntity.getDefaultConfigFlag());
        configitemBean.setOrgStructId(pcfConfigItemEntity.getOrgStructId());
        configitemBean.setGroupId(pcfConfigItemEntity.getGroupId());
        configitemBean.setCompanyId(pcfConfigItemEntity.getCompanyId());
        configitemBean.setConfigItemCode(pcfConfigItemEntity.getConfigItemCode());
        configitemBean.setConfigContent(pcfConfigItemEntity.getConfigContent());

        return configitemBean;
    }


}
