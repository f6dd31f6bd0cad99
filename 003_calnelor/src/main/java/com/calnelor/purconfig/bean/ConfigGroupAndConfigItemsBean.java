/*
 * Pairs one config group entity with a list of config item entities. Lombok supplies the accessors
 * and a constructor taking the group first, then the list.
 */
package com.calnelor.purconfig.bean;

import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor
public class ConfigGroupAndConfigItemsBean {
    private PcfConfigGroupEntity pcfConfigGroupEntity;
    private List<PcfConfigItemEntity> configItemEntityList;

}
