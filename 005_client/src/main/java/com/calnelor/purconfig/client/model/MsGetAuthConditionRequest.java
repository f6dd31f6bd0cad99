/*
 * Request carrying a group id and a list of purchaser tax numbers.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetAuthConditionRequest {
    private String groupId;
    private List<String> purchaserTaxNo;
}
