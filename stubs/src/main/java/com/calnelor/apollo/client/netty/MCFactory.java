// Stand-in for the maker's Janus message SDK (not available): one client per customer number and server, keeping the registered listeners
// and handing each delivered message to them.
package com.calnelor.apollo.client.netty;

import com.calnelor.apollo.msg.SealedMessage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MCFactory {

    private static final Map<String, MCFactory> INSTANCES = new ConcurrentHashMap<>();

    private final List<IMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static MCFactory getInstance(String customerNo, String host, Integer port) {
        return INSTANCES.computeIfAbsent(customerNo + "@" + host + ":" + port, k -> new MCFactory());
    }

    public void registerListener(IMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * Hands one message to every registered listener; true when all of them accepted it.
     */
    public boolean deliver(SealedMessage message) {
        boolean ok = true;
        for (IMessageListener listener : listeners) {
            ok &= listener.onMessage(message);
        }
        return ok;
    }
}
