package com.calnelor.phoenix.pim.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Connection of the Janus message SDK (settings xforce.janus.*).
 */
@Data
@Component
@ConfigurationProperties(prefix = "xforce.janus")
public class JanusProperties {
    private String customerNo;
    private String host;
    private Integer port;
}
