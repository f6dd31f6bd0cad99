/*
 * Saves a list of MsCustomView entries for the given user, with an Integer operateType.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsSaveCustomViewFieldRequest {
    private MsUserInfo userInfo;
    private List<MsCustomView> customViews;
    private Integer operateType;
}
