/*
 * Carries a group's auth-condition recompute request. The two company-id lists start empty rather
 * than null, so adding to them is possible right away.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lombok.Data;

/**
 * Message of pim.deal.auth.satisfy.queue: recompute the auth condition of a group's invoices.
 */
@Data
public class UpdateAuthSatisfyBean {
    private Long groupId;
    private Integer operateRange;
    private List<Long> inCompanyIds = new ArrayList<>();
    private List<Long> outCompanyIds = new ArrayList<>();
    /**
     * This field and warnDayMap have no defaults, so they can be null.
     */
    private AllAuthConditionBean allAuthConditionBean;
    private Map<String, String> warnDayMap;
}
