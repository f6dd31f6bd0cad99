/*
 * Lombok request with a group id, name and order number.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class FilterGroupInfoRequest {
    private Long groupId;
    private String groupName;
    private Integer orderNum;
}
