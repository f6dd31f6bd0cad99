/*
 * Pairs a list of invoice ids with a single turn-out status, type, amount and period, plus the
 * operating user's id and name.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsBatchUpdateTurnOutRequest {
    private List<Long> invoiceIds;
    private Integer turnOutStatus;
    private Integer turnOutType;
    private String turnOutAmount;
    private String turnOutPeriod;
    private Long operateUserId;
    private String operateUserName;
}
