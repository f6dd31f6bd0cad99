/*
 * Request carrying a group id and a list of internal organization ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetRecogSendVerifyRequest {
    private String groupId;
    private List<String> internalOrgId;
}
