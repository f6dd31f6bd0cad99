package com.calnelor.phoenix.pim.common;

import java.util.HashMap;
import java.util.Map;
import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Switches (settings pim.switcher.map): customField.<purchaserGroupId> names the invoice field a seller sync clears.
 */
@Data
@Component
@ConfigurationProperties(prefix = "pim.switcher")
public class SwitcherSettings {
    private Map<String, String> map = new HashMap<>();
}
