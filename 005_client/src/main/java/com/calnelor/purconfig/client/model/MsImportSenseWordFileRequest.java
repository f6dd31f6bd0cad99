/*
 * Sense-word file import request carrying a local file path, an OSS path, and the group and
 * creator ids held as strings.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsImportSenseWordFileRequest {
    private String filePath;
    private String ossPath;
    private String groupId;
    private String createUserId;
    private String createUserName;
}
