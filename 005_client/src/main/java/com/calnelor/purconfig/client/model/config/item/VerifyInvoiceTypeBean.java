/*
 * Holds an invoice-type configuration item as a list of entries, each pairing an invoice type code
 * with a checked flag and a minimum and maximum amount.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发票类型配置项
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class VerifyInvoiceTypeBean extends BaseConfigItemBean {

    /**
     * Starts as an empty list, so a new item has no entries rather than null.
     */
    public List<InvoiceTypeInfo> invoiceTypeList = new ArrayList<>();

    @Data
    public static class InvoiceTypeInfo{

        private InvoiceTypeEnum type;

        private CheckedFlagEnum checkedFlag;

        /**
         * Both amount bounds are kept as text, not numbers.
         */
        private String minAmount;

        private String maxAmount;

    }

    public enum CheckedFlagEnum{
        YES,NO
    }

    /*
     * 发票类型代码
     */
    public enum InvoiceTypeEnum{
        S,
        C,
        CE,
        JU,
        CT,
        V,
        SE,
        QC,
        QS,
        SZ;

    }

}
