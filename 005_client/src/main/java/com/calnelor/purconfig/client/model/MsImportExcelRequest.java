/*
 * Excel import request that pairs the calling user with the ossUrl of the file to import. Both
 * fields have fluent setters, so a request can be built as a single chained call.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsImportExcelRequest {
    private MsUserInfo userInfo;
    private String ossUrl;

    public MsImportExcelRequest userInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public MsImportExcelRequest ossUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }
}
