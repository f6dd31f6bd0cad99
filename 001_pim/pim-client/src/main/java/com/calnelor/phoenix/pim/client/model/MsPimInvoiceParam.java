/*
 * One query condition held as three strings: key, condition and value. Fluent setters return this,
 * so a condition can be built in one expression before it is added to a MsPimInvoiceParamGroup.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceParam {
    private String paramKey;
    private String paramCondition;
    private String paramValue;

    public MsPimInvoiceParam paramKey(String paramKey) {
        this.paramKey = paramKey;
        return this;
    }

    public MsPimInvoiceParam paramCondition(String paramCondition) {
        this.paramCondition = paramCondition;
        return this;
    }

    public MsPimInvoiceParam paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }
}
