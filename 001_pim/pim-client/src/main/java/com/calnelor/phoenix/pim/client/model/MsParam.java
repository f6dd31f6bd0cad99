/*
 * Holds one query condition as a key, a condition, a value and an Integer type.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsParam {
    private String paramKey;
    private String paramCondition;
    private String paramValue;
    private Integer paramType;
}
