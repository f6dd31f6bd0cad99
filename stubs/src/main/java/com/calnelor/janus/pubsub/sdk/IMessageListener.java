// Stand-in for the maker's Pub-Sub SDK (not available): receives the messages of a subscribed topic.
package com.calnelor.janus.pubsub.sdk;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

public interface IMessageListener {

    boolean onMessage(SealedMessage sealedMessage);
}
