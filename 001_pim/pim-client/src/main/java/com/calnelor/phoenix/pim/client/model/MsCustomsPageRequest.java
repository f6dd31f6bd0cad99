package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCustomsPageRequest {
    private List<Long> orgIds;
    private Integer downloadType;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
    private MsCoveringWarrantCriteria coveringWarrantCriteria;
    private MsCustomsCriteria customsCriteria;
}
