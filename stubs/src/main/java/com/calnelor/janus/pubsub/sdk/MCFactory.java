// Stand-in for the maker's Pub-Sub SDK (not available): one client per account and server, keeping the topic subscriptions,
// handing each published message to the topic listener and recording acknowledgements.
package com.calnelor.janus.pubsub.sdk;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MCFactory {

    private static final Map<String, MCFactory> INSTANCES = new ConcurrentHashMap<>();

    private final Map<String, IMessageListener> listeners = new ConcurrentHashMap<>();

    private final Set<SealedMessage> acknowledged = ConcurrentHashMap.newKeySet();

    public static MCFactory getInstance(String username, String password, String address, Integer port) {
        return INSTANCES.computeIfAbsent(username + "@" + address + ":" + port, k -> new MCFactory());
    }

    public void registerListener(String name, IMessageListener listener, int consumers, String[] selectors) {
        listeners.put(name, listener);
    }

    public void acknowlege(SealedMessage message) {
        acknowledged.add(message);
    }

    /**
     * Hands a message to the listener of its topic (header request name); false when none listens.
     */
    public boolean publish(SealedMessage message) {
        IMessageListener listener = listeners.get(message.getHeader().getRequestName());
        return listener != null && listener.onMessage(message);
    }

    public boolean isAcknowledged(SealedMessage message) {
        return acknowledged.contains(message);
    }
}
