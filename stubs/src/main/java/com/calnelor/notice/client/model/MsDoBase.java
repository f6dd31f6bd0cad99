// Stand-in for the client SDK of the maker's notice service (phoenix-notice-service, not available): base of operation requests (doType I = insert).
package com.calnelor.notice.client.model;

import lombok.Data;

@Data
public class MsDoBase {

    private String appid;

    private String rid;

    private DoTypeEnum doType;

    public enum DoTypeEnum {
        I
    }
}
