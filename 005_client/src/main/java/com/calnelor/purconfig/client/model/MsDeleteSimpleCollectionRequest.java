/*
 * The simple collection record ids to delete and the user asking.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDeleteSimpleCollectionRequest {
    private List<Long> ids;
    private MsUserInfo userInfo;
}
