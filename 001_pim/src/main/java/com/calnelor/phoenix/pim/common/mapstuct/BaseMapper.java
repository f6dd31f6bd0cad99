package com.calnelor.phoenix.pim.common.mapstuct;

import java.util.List;
import java.util.stream.Stream;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.MapperConfig;
import org.mapstruct.Mapping;

/**
 * Common Define
 *
 * @param <SOURCE> 源类型
 * @param <TARGET> 目标类型
 */
@MapperConfig
public interface BaseMapper<SOURCE, TARGET> {

  /**
   * source to target.
   *
   * @param source 源数据
   * @return 目标数据
   */
  @Mapping(target = "createTime", dateFormat = "yyyy-MM-dd HH:mm:ss")
  TARGET sourceToTarget(SOURCE source);

  /**
   * target to source.
   *
   * @param target 目标数据
   * @return 源数据
   */
  @InheritInverseConfiguration(name = "sourceToTarget")
  SOURCE targetToSource(TARGET target);

  /**
   * source to target.
   *
   * @param source list源数据
   * @return 目标数据
   */
  @InheritConfiguration(name = "sourceToTarget")
  List<TARGET> sourceToTarget(List<SOURCE> source);

  /**
   * target to source.
   *
   * @param target list目标数据
   * @return 源数据
   */
  @InheritConfiguration(name = "targetToSource")
  List<SOURCE> targetToSource(List<TARGET> target);

  /**
   * source to target.
   *
   * @param source stream源数据
   * @return 目标数据
   */
  List<TARGET> sourceToTarget(Stream<SOURCE> source);

  /**
   * target to source.
   *
   * @param target stream目标数据
   * @return 源数据
   */
  List<SOURCE> targetToSource(Stream<TARGET> target);

}
