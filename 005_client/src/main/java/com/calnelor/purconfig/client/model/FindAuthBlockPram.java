/*
 * Lookup keys for an auth block: company id, group id and tax number.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class FindAuthBlockPram {
    private Long companyId;
    private Long groupId;
    private String companyTaxNo;
}
