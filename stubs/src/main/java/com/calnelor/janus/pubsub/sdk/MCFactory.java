// Stand-in for the maker's Pub-Sub SDK (not available): one client per account and server, keeping the topic subscriptions,
// handing each published message to the topic listener and recording acknowledgements. Messages arrive on this machine at
// address:port (the settings the caller passes): each HTTP POST body is one SealedMessage in JSON; the reply is the listener's answer.
package com.calnelor.janus.pubsub.sdk;

import com.alibaba.fastjson.JSON;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MCFactory {

    private static final Logger log = LoggerFactory.getLogger(MCFactory.class);

    private static final Map<String, MCFactory> INSTANCES = new ConcurrentHashMap<>();

    private final Map<String, IMessageListener> listeners = new ConcurrentHashMap<>();

    private final Set<SealedMessage> acknowledged = ConcurrentHashMap.newKeySet();

    public static MCFactory getInstance(String username, String password, String address, Integer port) {
        return INSTANCES.computeIfAbsent(username + "@" + address + ":" + port, k -> new MCFactory().receive(address, port));
    }

    private MCFactory receive(String address, Integer port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
            server.createContext("/", exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                SealedMessage message = JSON.parseObject(body, SealedMessage.class);
                byte[] reply = String.valueOf(publish(message)).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
        } catch (IOException e) {
            log.warn("pub-sub receiver {}:{} not started: {}", address, port, e.toString());
        }
        return this;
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
