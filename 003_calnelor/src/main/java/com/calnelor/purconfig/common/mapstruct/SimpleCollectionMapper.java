/*
 * Declares the simple collection mapping from stored entities to client beans, both one by one and
 * as a list.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.phoenix.tools.util.CommonMapper;
import com.calnelor.purconfig.client.model.MsSimpleCollection;
import com.calnelor.purconfig.repository.model.PcfSimpleCollectionEntity;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring",
  uses = {CommonMapper.class})
public interface SimpleCollectionMapper {

  List<MsSimpleCollection> entityToMsSimpleCollection(List<PcfSimpleCollectionEntity> entityList);

  // updateTime is sent as epoch milliseconds in text form, so a time 1500 ms after the epoch
  // becomes "1500".
  @Mapping(target = "updateTime", expression = "java(String.valueOf(entity.getUpdateTime().getTime()))")
  MsSimpleCollection entityToMs(PcfSimpleCollectionEntity entity);

}
