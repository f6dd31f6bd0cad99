/*
 * Ids of the auth blocks to delete, with the id and name of the updater.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDeleteAuthBlockRequest {
    private Long updateId;
    private String updateName;
    private List<Long> ids;
}
