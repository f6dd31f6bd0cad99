/*
 * One in-site message sent to several receivers at once by their Long ids, with extra string
 * parameters in extendParam.
 */
package com.calnelor.purconfig.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 消息中心站内信请求
 */
@Data
public class MessageMiddleRequest {

    private String title;

    private String content;

    private List<Long> receiverIds;

    private Map<String, String> extendParam;
}
