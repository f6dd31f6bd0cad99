/*
 * Holds one line item of a customs record, linked to its parent through customsId. Quantity, price
 * and amounts are stored as strings.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsListCustomsItem {
    private Long id;
    private Long customsId;
    private String itemNo;
    private String cargoNo;
    private String cargoName;
    private String itemSpec;
    private String quantity;
    private String quantityUnit;
    private String unitPrice;
    private String totalAmount;
    private String currency;
    private String destination;
    private String shallBe;
}
