/*
 * Sets one record's effective tax amount, given as text, and records who updated it.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsUpdateEffectiveTaxAmountRequest {
    private Long id;
    private String effectiveTaxAmount;
    private Long updateUserId;
    private String updateUserName;
}
