/*
 * A request for a config group: name, code, comment, effect ranges, items, the acting user and the
 * group id.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsConfigGroupRequest {
    private String configGroupName;
    private String configGroupCode;
    private String configGroupComment;
    private MsUserInfo userInfo;
    private List<String> effectRanges;
    private List<MsConfigItem> configItems;
    private Long configGroupId;
}
