/*
 * Maps the two config group ranges to fixed integer codes: GROUP is 0 and COMPAMY is 1.
 */
package com.calnelor.purconfig.common.enums;

public enum ConfigGroupRangeEnum {
  GROUP(0),
  COMPAMY(1);

  private final Integer value;

  public Integer getValue() {
    return value;
  }

  ConfigGroupRangeEnum(Integer value) {
    this.value = value;
  }
}
