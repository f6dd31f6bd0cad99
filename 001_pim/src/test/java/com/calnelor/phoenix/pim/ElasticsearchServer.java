package com.calnelor.phoenix.pim;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

/**
 * Starts the Elasticsearch node (stubs/es-runner, built earlier in the reactor) on 127.0.0.1:9200,
 * the service's pim.elasticsearch.url, unless one is already listening there, and puts documents
 * into the invoice index the way the index is fed outside the service.
 */
public final class ElasticsearchServer {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private ElasticsearchServer() {
    }

    public static synchronized void ensureStarted() throws IOException, InterruptedException {
        if (listening()) {
            return;
        }
        File jar = new File("../stubs/es-runner/target/es-runner-1.0.0-SNAPSHOT.jar");
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar.getAbsolutePath(), "9200", "9300")
                .redirectErrorStream(true).redirectOutput(new File("target/es-runner.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 360 && !listening(); i++) {
            Thread.sleep(500);
        }
        if (!listening()) {
            throw new IllegalStateException("Elasticsearch did not start, see target/es-runner.log");
        }
    }

    /**
     * Creates the index with the mapping file unless it exists, then indexes the bulk file.
     */
    static void index(String index, Path mapping, Path bulk) throws IOException, InterruptedException {
        send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9200/" + index)).PUT(HttpRequest.BodyPublishers.ofFile(mapping)));
        send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9200/" + index + "/_bulk?refresh=true")).POST(HttpRequest.BodyPublishers.ofFile(bulk)));
    }

    private static void send(HttpRequest.Builder request) throws IOException, InterruptedException {
        HTTP.send(request.header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 9200), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
