/*
 * Lists the company-name match modes full, prefix and eq, each tied to the string code that
 * getValue returns for lookups by value.
 */
package com.calnelor.purconfig.common.enums;

import com.calnelor.general.utils.EnumValue;

public enum  QueryMatchTypeEnum implements EnumValue<String> {
  FULL("full"),
  PREFIX("prefix"),
  EQ("eq");

  private final String value;

  QueryMatchTypeEnum(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }

}
