/*
 * Looks up system code rows by a pair of sysId and sysCode.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetSysCodeRequest {
    private String sysId;
    private String sysCode;
}
