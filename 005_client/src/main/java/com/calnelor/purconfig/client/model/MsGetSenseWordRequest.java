/*
 * Request carrying a group id, a status and a wordonly value, all held as strings.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetSenseWordRequest {
    private String groupId;
    private String status;
    private String wordonly;
}
