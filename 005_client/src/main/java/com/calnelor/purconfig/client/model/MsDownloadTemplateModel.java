/*
 * Carries the key and display file name of one downloadable template, and its fluent setters
 * return this so both can be set in one chained expression.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsDownloadTemplateModel {
    private String key;
    private String fileDisplayName;

    public MsDownloadTemplateModel key(String key) {
        this.key = key;
        return this;
    }

    public MsDownloadTemplateModel fileDisplayName(String fileDisplayName) {
        this.fileDisplayName = fileDisplayName;
        return this;
    }
}
