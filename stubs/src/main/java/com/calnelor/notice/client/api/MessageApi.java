// Stand-in for the client SDK of the maker's notice service (phoenix-notice-service, not available): message API (path under the client's /ms/api/v1/notice).
package com.calnelor.notice.client.api;

import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface MessageApi {

    @PostMapping("/message/operateMessage")
    MsOperateMessageResponse operateMessage(@RequestBody MsOperateMessageRequest request);
}
