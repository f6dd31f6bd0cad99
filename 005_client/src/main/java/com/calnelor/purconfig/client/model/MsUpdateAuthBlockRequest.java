/*
 * Request carrying the id and name of the user making the update.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUpdateAuthBlockRequest {
    private Long updateUserId;
    private String updateUserName;
}
