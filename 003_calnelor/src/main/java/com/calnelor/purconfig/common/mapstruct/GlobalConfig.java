/*
 * Declares a Spring mapper config that turns off builder use for target types.
 */
package com.calnelor.purconfig.common.mapstruct;

import org.mapstruct.Builder;
import org.mapstruct.Mapper;
import org.mapstruct.MapperConfig;

@Mapper(componentModel = "spring")
@MapperConfig(
  builder = @Builder(disableBuilder = true)
)
public interface GlobalConfig {}
