/*
 * Lombok response returning both FieldConfigGroup and CommonCode lists beside the code and
 * message.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ConfigGroupAndCommonCodeResponse {
    private Integer code;
    private String message;
    private List<FieldConfigGroup> fieldConfigGroups;
    private List<CommonCode> commonCodeGroups;
}
