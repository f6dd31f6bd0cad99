/*
 * Saves a list of MsCustomFilter entries for the given user, with an Integer operateType.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsSaveCustomFilterFieldRequest {
    private MsUserInfo userInfo;
    private List<MsCustomFilter> customFilters;
    private Integer operateType;
}
