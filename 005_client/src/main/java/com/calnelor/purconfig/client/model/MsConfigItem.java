/*
 * One config item: its code, its id and its content held as a string.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsConfigItem {
    private String configContent;
    private String configItemCode;
    private Long configItemId;
}
