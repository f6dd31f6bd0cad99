/*
 * Request for custom columns, keyed by a purchaser group id and a module number.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetCustomColumnRequest {
    private Long purchaserGroupId;
    private String moduleNo;
}
