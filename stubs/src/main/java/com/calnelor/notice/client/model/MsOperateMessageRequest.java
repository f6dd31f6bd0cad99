// Stand-in for the client SDK of the maker's notice service (phoenix-notice-service, not available): message operation request.
package com.calnelor.notice.client.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MsOperateMessageRequest extends MsDoBase {

    private Long groupId;

    private Long userId;

    private String messageTitle;

    private String messageContent;

    private String messageUrl;

    private Integer messageType;

    private String operater;

    private String operaterid;
}
