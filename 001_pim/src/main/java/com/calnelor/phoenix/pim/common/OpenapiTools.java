package com.calnelor.phoenix.pim.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Access token of the customs open API (setting pim.openapi.access-token).
 */
@Component
public class OpenapiTools {

    @Value("${pim.openapi.access-token:}")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
