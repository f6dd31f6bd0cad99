/*
 * Request carrying a filter group's id, name and order number.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFilterGroupInfoRequest {
    private Long groupId;
    private String groupName;
    private Integer orderNum;
}
