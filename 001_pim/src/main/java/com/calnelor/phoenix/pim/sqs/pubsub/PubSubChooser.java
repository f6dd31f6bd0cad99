/*
 * Contract for a handler of one pub/sub request name and its messages.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

/**
 * Description: 发布订阅消息处理接口
 */
public interface PubSubChooser {

    String requestName();

    boolean solve(SealedMessage sealedMessage);

}
