package com.calnelor.purconfig;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the stand-in server (stubs/standin, built earlier in the reactor) on 127.0.0.1:18090 for the
 * tests that call the maker's services, unless one is already listening there.
 */
public final class StandinServer {

    private static Process process;

    private StandinServer() {
    }

    public static synchronized void ensureStarted() throws IOException, InterruptedException {
        if (listening()) {
            return;
        }
        // Relative path, resolved against the working directory of the test run.
        File jar = new File("../stubs/standin/target/standin-server-1.0.0-SNAPSHOT.jar");
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/standin.log")).start();
        // Ends the child when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 120 times, 500 ms apart: about 60 seconds plus each connect timeout.
        for (int i = 0; i < 120 && !listening(); i++) {
            Thread.sleep(500);
        }
        if (!listening()) {
            throw new IllegalStateException("stand-in server did not start, see target/standin.log");
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // A 300 ms connect timeout keeps each probe short while the port is closed.
            socket.connect(new InetSocketAddress("127.0.0.1", 18090), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
