/*
 * Request carrying a group id and the organization ids to list.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListAuthBlockRequest {
    private Long groupId;
    private List<Long> orgIds;
}
