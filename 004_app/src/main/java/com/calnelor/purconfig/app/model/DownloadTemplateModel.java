/*
 * Lombok bean pairing a lookup key with a file display name.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class DownloadTemplateModel {
    private String key;
    private String fileDisplayName;
}
