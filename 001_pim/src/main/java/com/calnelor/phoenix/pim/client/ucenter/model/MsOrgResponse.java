package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;
import com.calnelor.ucenter.external.client.model.OrgModel;
import lombok.Data;

/**
 * Response of the user centre: code 1 is success.
 */
@Data
public class MsOrgResponse {
    private Integer code;
    private String message;
    private List<OrgModel> result;
}
