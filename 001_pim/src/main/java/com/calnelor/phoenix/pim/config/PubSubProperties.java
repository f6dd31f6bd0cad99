/*
 * Binds the pubsub.* connection settings into one shared bean with Lombok accessors; any unset key
 * stays null, the port included, since it is an Integer rather than an int.
 */
package com.calnelor.phoenix.pim.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Connection of the Pub-Sub SDK (settings pubsub.*).
 */
@Data
@Component
@ConfigurationProperties(prefix = "pubsub")
public class PubSubProperties {
    private String username;
    private String password;
    private String address;
    private Integer port;
}
