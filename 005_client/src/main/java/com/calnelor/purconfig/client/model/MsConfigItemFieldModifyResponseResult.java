/*
 * One parameter rule: key, condition and value, plus a controlLevel flag held as a Boolean, which
 * may be null.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsConfigItemFieldModifyResponseResult {
    private Boolean controlLevel;
    private String paramKey;
    private String paramCondition;
    private String paramValue;
}
