// Stand-in for the client SDK of the maker's bss external service (phoenix-bssexternal-service, not available): company lookup request (dataValue read as dataType).
package com.calnelor.bss.external.client.model;

import lombok.Data;

@Data
public class GetCompanyInfoRequest {

    private String rid;

    private String appid;

    private DataTypeEnum dataType;

    private String dataValue;

    public enum DataTypeEnum {
        TAXNUM
    }
}
