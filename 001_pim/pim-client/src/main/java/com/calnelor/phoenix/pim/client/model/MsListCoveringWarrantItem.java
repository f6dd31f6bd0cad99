/*
 * One item line with its own id and a coveringId, goods details, currency, exchange rate and tax
 * figures, with every figure kept as a String.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsListCoveringWarrantItem {
    private Long id;
    private Long coveringId;
    private String goodsNo;
    private String cargoName;
    private String goodsQuantity;
    private String goodsUnit;
    private String currency;
    private String exchangeRate;
    private String dutiableValue;
    private String taxRate;
    private String taxAmount;
    private String taxNo;
}
