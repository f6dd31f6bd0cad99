// Stand-in for the maker's Janus message SDK (not available): receives the messages pushed to a registered listener.
package com.calnelor.apollo.client.netty;

import com.calnelor.apollo.msg.SealedMessage;

public interface IMessageListener {

    boolean onMessage(SealedMessage sealedMessage);
}
