/*
 * Holds a key and a file display name. Besides Lombok's setters, each field has a fluent setter
 * that returns this, so calls can be chained.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsModifyPaymentStatusTemplateModel {
    private String key;
    private String fileDisplayName;

    public MsModifyPaymentStatusTemplateModel key(String key) {
        this.key = key;
        return this;
    }

    public MsModifyPaymentStatusTemplateModel fileDisplayName(String fileDisplayName) {
        this.fileDisplayName = fileDisplayName;
        return this;
    }
}
