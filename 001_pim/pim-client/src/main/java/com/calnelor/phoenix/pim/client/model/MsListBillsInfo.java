/*
 * Bill number, date and amount, where billDate is a Long while amountWithTax is a String.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsListBillsInfo {
    private String billNo;
    private Long billDate;
    private String amountWithTax;
}
