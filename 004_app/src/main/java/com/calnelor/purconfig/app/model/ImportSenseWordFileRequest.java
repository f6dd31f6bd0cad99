/*
 * Lombok request with ImportFileInfo entries plus group and creator fields, its ids all kept as
 * strings.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ImportSenseWordFileRequest {
    private List<ImportFileInfo> fileInfoList;
    private String groupId;
    private String createUserId;
    private String createUserName;
}
