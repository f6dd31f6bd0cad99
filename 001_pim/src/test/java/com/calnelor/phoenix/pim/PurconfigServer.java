package com.calnelor.phoenix.pim;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the purconfig service (003_calnelor, built earlier in the reactor) on 127.0.0.1:18080, with
 * the stand-in server it calls, for the tests that call purconfig, unless one is already listening.
 */
public final class PurconfigServer {

    /**
     * Holds the process started here; it stays null when an already-listening service is reused.
     */
    private static Process process;

    private PurconfigServer() {
    }

    public static synchronized void ensureStarted() throws IOException, InterruptedException {
        StandinServer.ensureStarted();
        // A service that is already listening is reused, so repeat calls return at once.
        if (listening()) {
            return;
        }
        // The jar path is relative to the working directory of the test run.
        File jar = new File("../003_calnelor/target/purconfig-service-1.0.0-SNAPSHOT.jar");
        // The service's HTTP port must match the one listening probes. Its xxl-job executor port,
        // 9283, differs from the 9997 used by the test contexts.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Denv=Local", "-jar", jar.getAbsolutePath(),
                "--server.port=18080", "--xxl.job.executor.port=9283")
                .redirectErrorStream(true).redirectOutput(new File("target/purconfig.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // The service is given up to 240 polls of 500 ms, about 2 minutes, to start listening.
        for (int i = 0; i < 240 && !listening(); i++) {
            Thread.sleep(500);
        }
        // If the port is still closed, startup fails, and the process stays alive until the
        // shutdown hook destroys it.
        if (!listening()) {
            throw new IllegalStateException("purconfig service did not start, see target/purconfig.log");
        }
    }

    /**
     * Tries a TCP connect with a 300 ms timeout; any IOException counts as not listening, and
     * try-with-resources closes the probe socket.
     */
    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 18080), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
