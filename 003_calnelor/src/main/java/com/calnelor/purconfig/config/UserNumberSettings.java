/*
 * Binds the user-number.settings configuration properties into a Spring bean.
 */
package com.calnelor.purconfig.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user-number.settings")
public class UserNumberSettings {

  /**
   * Starts as an empty list, so it is empty rather than null when the property is absent.
   */
  private List<Long> tenantIds = Lists.newArrayList();

}
