// Stand-in for the client SDK of the maker's notice service (phoenix-notice-service, not available): message operation response.
package com.calnelor.notice.client.model;

import lombok.Data;

@Data
public class MsOperateMessageResponse {

    private Integer code;

    private String message;
}
