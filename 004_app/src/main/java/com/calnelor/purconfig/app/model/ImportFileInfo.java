/*
 * Lombok bean pairing a file directory with an uploaded file name.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ImportFileInfo {
    private String fileDirectory;
    private String uploadFileName;
}
