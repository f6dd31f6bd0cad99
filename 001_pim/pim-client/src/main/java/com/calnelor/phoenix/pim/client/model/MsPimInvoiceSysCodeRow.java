/*
 * One system code entry: its id, code and name, all as text.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSysCodeRow {
    private String sysId;
    private String sysCode;
    private String sysName;
}
