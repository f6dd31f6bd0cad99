/*
 * Identifies a sales bill by its id and number.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncSalesbillMain {
    private Long salesbillId;
    private String salesbillNo;
}
