/*
 * One custom column setting: group and module keys and the column content as text.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsCustomColumnModel {
    private Long id;
    private Long purchaserGroupId;
    private String moduleNo;
    private String columnContent;
}
