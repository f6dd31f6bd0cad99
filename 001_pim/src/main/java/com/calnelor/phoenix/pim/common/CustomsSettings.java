package com.calnelor.phoenix.pim.common;

import java.util.HashMap;
import java.util.Map;
import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Customs data pull (settings pim.customs.*): page size, platform numbers by name, group of the consignee companies.
 */
@Data
@Component
@ConfigurationProperties(prefix = "pim.customs")
public class CustomsSettings {
    private String size;
    private Map<String, String> map = new HashMap<>();
    private Long groupId;
}
