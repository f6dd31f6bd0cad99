/*
 * Sends one field config group together with a list of MsCommonCode entries.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFieldConfigGroupRequest {
    private MsFieldConfigGroup fieldConfigGroupData;
    private List<MsCommonCode> commonCodes;
}
