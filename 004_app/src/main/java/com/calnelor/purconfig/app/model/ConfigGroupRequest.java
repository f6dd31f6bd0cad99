/*
 * Lombok request bean for a config group with name, code, comment, effect ranges as strings and
 * MsConfigItem entries; configGroupId is a boxed Long that may be null.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsConfigItem;

import java.util.List;

import lombok.Data;

@Data
public class ConfigGroupRequest {
    private String configGroupName;
    private String configGroupCode;
    private String configGroupComment;
    private List<String> effectRanges;
    private List<MsConfigItem> configItems;
    private Long configGroupId;
}
