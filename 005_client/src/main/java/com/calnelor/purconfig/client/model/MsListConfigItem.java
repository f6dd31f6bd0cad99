/*
 * One config item: its code and content, the id of its config group, and a default flag.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListConfigItem {
    private Long id;
    private String configItemCode;
    private String configContent;
    private Long configGroupId;
    private Integer defaultConfigFlag;
}
