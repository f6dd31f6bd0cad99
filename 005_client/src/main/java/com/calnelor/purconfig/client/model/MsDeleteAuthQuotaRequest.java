/*
 * Ids of the auth quotas to delete, with the id and name of the updater.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDeleteAuthQuotaRequest {
    private List<Long> ids;
    private Long updateId;
    private String updateName;
}
