// Stand-in for the maker's Janus message SDK (not available): one client per customer number and server, keeping the registered listeners
// and handing each delivered message to them. Messages arrive on this machine at host:port (the settings the caller passes): each
// HTTP POST body is one SealedMessage in JSON; the reply is "true" when every listener accepted it.
package com.calnelor.apollo.client.netty;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.msg.SealedMessage;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MCFactory {

    private static final Logger log = LoggerFactory.getLogger(MCFactory.class);

    private static final Map<String, MCFactory> INSTANCES = new ConcurrentHashMap<>();

    private final List<IMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static MCFactory getInstance(String customerNo, String host, Integer port) {
        return INSTANCES.computeIfAbsent(customerNo + "@" + host + ":" + port, k -> new MCFactory().receive(host, port));
    }

    private MCFactory receive(String host, Integer port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
            server.createContext("/", exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] reply;
                int status = 200;
                try {
                    reply = String.valueOf(deliver(JSON.parseObject(body, SealedMessage.class))).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    status = 500;
                    reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
        } catch (IOException e) {
            log.warn("janus receiver {}:{} not started: {}", host, port, e.toString());
        }
        return this;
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
