/*
 * Binds two numeric limits from pim.settings; keys may be kebab-case, e.g. max-custom-export-num,
 * and an unset key leaves its field null.
 */
package com.calnelor.phoenix.pim.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Limits of the pim service (settings pim.settings.*).
 */
@Data
@Component
@ConfigurationProperties(prefix = "pim.settings")
public class PimSettings {
    private Integer maxCustomExportNum;
    private Integer maxDownloadImagsNum;
}
