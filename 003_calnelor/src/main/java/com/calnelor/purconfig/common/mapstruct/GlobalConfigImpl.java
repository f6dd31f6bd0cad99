/*
 * Spring bean implementing the empty GlobalConfig interface; it has no members.
 */
package com.calnelor.purconfig.common.mapstruct;

import org.springframework.stereotype.Component;

@Component
public class GlobalConfigImpl implements GlobalConfig {
}
