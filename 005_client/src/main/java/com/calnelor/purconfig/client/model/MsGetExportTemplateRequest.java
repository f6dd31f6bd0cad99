/*
 * Request for an export template, identified by page id and series number, for the given user.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetExportTemplateRequest {
    private Integer pageId;
    private Long seriesNo;
    private MsUserInfo userInfo;
}
