/*
 * Lombok request bean carrying only a groupId, held as a string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetRecogExtFieldRequest {
    private String groupId;
}
