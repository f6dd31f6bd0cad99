/*
 * Maps config group status to fixed integer codes: ENABLE is 0 and DISABLE is 1.
 */
package com.calnelor.purconfig.common.enums;

public enum ConfigGroupStatusEnum {
  ENABLE(0),

  DISABLE(1);

  private final Integer value;

  public Integer getValue() {
    return value;
  }

  ConfigGroupStatusEnum(Integer value) {
    this.value = value;
  }
}
