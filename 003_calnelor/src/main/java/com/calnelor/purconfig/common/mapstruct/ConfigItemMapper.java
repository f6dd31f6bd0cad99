/*
 * Declares the MapStruct conversion, registered as a Spring bean, that turns stored config item
 * entities into ConfigitemBean objects.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ConfigItemMapper {

    /**
     * source -> target.
     */
    List<ConfigitemBean> mapList(List<PcfConfigItemEntity> configItemEntityList);


}
