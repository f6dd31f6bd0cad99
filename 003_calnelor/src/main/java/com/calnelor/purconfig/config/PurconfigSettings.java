/*
 * Binds properties under purconfig.settings, with Lombok generating accessors. userCenterCacheTime
 * stays 3600 when no value is configured.
 */
package com.calnelor.purconfig.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("purconfig.settings")
public class PurconfigSettings {

    /**
     * 用户中心缓存时间
     */
    private long userCenterCacheTime = 3600;

}
