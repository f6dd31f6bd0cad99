/*
 * Holds group and company ids with a string-to-string map.
 */
package com.calnelor.purconfig.client.model.config;

import java.util.Map;
import lombok.Data;

@Data
public class AuthWarnBean {
    private Long groupId;
    private Long companyId;
    private Map<String,String> warnDayMap;
}
