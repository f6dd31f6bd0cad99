package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;
import lombok.Data;

/**
 * Organisation list query of the user centre.
 */
@Data
public class MsOrgRequest {
    private List<Long> orgIds;
    private String orgName;
    private Integer row;
    private Integer page;
}
