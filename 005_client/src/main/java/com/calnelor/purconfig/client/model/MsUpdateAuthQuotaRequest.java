/*
 * Updates one quota by id, carrying the new quota string and the updater's id and name.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUpdateAuthQuotaRequest {
    private String quota;
    private Long id;
    private Long updateId;
    private String updateName;
}
