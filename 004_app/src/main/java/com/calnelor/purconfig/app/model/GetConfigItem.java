/*
 * Lombok bean joining one config item's id, code and content with config group fields and
 * purchaser, seller, org and company identifiers.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetConfigItem {
    private Long configGroupId;
    private String configGroupName;
    private String configGroupCode;
    private Integer defaultConfigFlag;
    private Integer configLevel;
    private String purchaserName;
    private Long orgStructId;
    private Long groupId;
    private Long companyId;
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private Integer configGroupRange;
    private Long configItemId;
    private String configItemCode;
    private String configContent;
}
