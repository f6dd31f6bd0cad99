/*
 * Pairs one customField name and one value with lists of invoice ids and org ids, plus the
 * operating user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCustomFieldAlterRequest {
    private List<Long> invoiceIds;
    private List<Long> orgIds;
    private String customField;
    private String customFieldValue;
    private Long operateUserId;
    private String operateUserName;
}
