/*
 * Lombok request bean carrying only a groupId string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetSenseWordRequest {
    private String groupId;
}
