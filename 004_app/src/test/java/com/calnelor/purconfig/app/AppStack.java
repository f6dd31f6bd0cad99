/*
 * start launches three child JVMs from copied jars, wires their discovery URIs to each other and
 * to the standin process, waits for each port and then deletes the test-range rows. A JVM shutdown
 * hook repeats that cleanup and destroys the children, and all state is static.
 */
package com.calnelor.purconfig.app;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts, once per test JVM, what the app calls: the stand-in server (stubs/standin) with this module's
 * own user-centre data (tenant 950001, src/test/resources/standin-data-app.json), the purconfig service
 * (003_calnelor's jar, built earlier in the reactor) and the pim service (001_pim's jar), each on a free
 * port with its own Redis database and no queue listeners, and removes the rows of tenants/users
 * 950000-959999 before and after.
 */
final class AppStack {

    /**
     * No database is chosen in the URL, so every statement below names its schema, purconfig or
     * pim.
     */
    static final String JDBC = "jdbc:mariadb://127.0.0.1:3306/?user=root";
    static int standinPort;
    /**
     * Set early in start; being nonzero is what makes later calls to start return at once.
     */
    static int servicePort;
    static int pimPort;
    private static final List<Process> PROCESSES = new ArrayList<>();

    private AppStack() {
    }

    static synchronized void start() throws Exception {
        // Because start is synchronized, concurrent callers wait for the first run to finish and
        // then return here.
        if (servicePort != 0) {
            return;
        }
        // Done before launching anything, so the key is gone before any service could read it.
        forgetAccessToken();
        standinPort = freePort();
        servicePort = freePort();
        pimPort = freePort();
        String standin = "http://127.0.0.1:" + standinPort;
        // The data file path is made absolute because child processes run with target as their
        // working directory.
        launch("standin", standinPort, "../stubs/standin/target/standin-server-1.0.0-SNAPSHOT.jar",
                "--standin.data=file:" + new File("src/test/resources/standin-data-app.json").getAbsolutePath());
        // Database 9 matches the SELECT 9 sent in forgetAccessToken.
        List<String> common = new ArrayList<>(List.of("--spring.redis.database=9",
                "--openapi.setting.middleUrl=" + standin + "/middle", "--openapi.setting.gatewayUrl=" + standin + "/gateway",
                "--spring.rabbitmq.listener.simple.auto-startup=false"));
        // These six service names resolve through Spring Cloud simple discovery to the standin
        // process.
        for (String name : List.of("auth", "bssexternal", "notice", "ucenterexternal", "ucenter", "casm")) {
            common.add("--spring.cloud.discovery.client.simple.instances.phoenix-" + name + "-service[0].uri=" + standin);
        }
        List<String> service = new ArrayList<>(common);
        // Each process gets its own xxl-job executor port, so the two services don't clash on one.
        service.add("--xxl.job.executor.port=" + freePort());
        // createDatabaseIfNotExist together with sql.init.mode=always makes the service create the
        // purconfig database if needed and run schema.sql at every start.
        service.add("--spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/purconfig?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8");
        service.add("--spring.sql.init.mode=always");
        service.add("--spring.sql.init.schema-locations=classpath:db/schema.sql");
        // Points at pimPort although pim starts later; only the URI is fixed here.
        service.add("--spring.cloud.discovery.client.simple.instances.phoenix-pim-service[0].uri=http://127.0.0.1:" + pimPort);
        launch("purconfig-service", servicePort, "../003_calnelor/target/purconfig-service-1.0.0-SNAPSHOT.jar",
                service.toArray(new String[0]));
        List<String> pim = new ArrayList<>(common);
        pim.add("--xxl.job.executor.port=" + freePort());
        pim.add("--spring.cloud.discovery.client.simple.instances.phoenix-purconfig-service[0].uri=http://127.0.0.1:" + servicePort);
        launch("pim-service", pimPort, "../001_pim/target/pim-service-1.0.0-SNAPSHOT.jar", pim.toArray(new String[0]));
        // The hook cleans rows before destroying processes; a cleanup SQLException is printed and
        // the processes are still destroyed.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                cleanUp();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            PROCESSES.forEach(Process::destroy);
        }));
        // Waits in launch order, each for up to 600 sleeps of 500 ms, so a slow start gets at
        // least five minutes.
        for (String name : List.of("standin", "purconfig-service", "pim-service")) {
            waitFor(name);
        }
        // Runs only once the services are up, since on a fresh server the purconfig schema is
        // created by its service at start.
        cleanUp();
    }

    /** Runs one statement with its values as parameters. */
    static void sql(String statement, Object... values) throws SQLException {
        // Opens a fresh connection per call; values bind to placeholders in order, starting at
        // index 1.
        try (Connection connection = DriverManager.getConnection(JDBC);
             PreparedStatement prepared = connection.prepareStatement(statement)) {
            for (int i = 0; i < values.length; i++) {
                prepared.setObject(i + 1, values[i]);
            }
            prepared.execute();
        }
    }

    static void cleanUp() throws SQLException {
        List<String> statements = new ArrayList<>();
        // Control rows go first because their subquery reads pcf_flt_group_info, which the next
        // statement empties for these users.
        statements.add("DELETE FROM purconfig.pcf_flt_control_info WHERE group_id IN "
                + "(SELECT id FROM purconfig.pcf_flt_group_info WHERE user_id BETWEEN ? AND ?)");
        statements.add("DELETE FROM purconfig.pcf_flt_group_info WHERE user_id BETWEEN ? AND ?");
        for (String table : List.of("pcf_auth_block", "pcf_auth_quota", "pcf_config_item", "pcf_config_group", "pcf_goods_info",
                "pcf_rule", "pcf_rule_group", "pcf_sense_word", "pcf_simple_collection")) {
            // Table names come from fixed lists and only the bounds are parameters; each table is
            // filtered on user_id, group_id, tenant_id or purchaser_group_id.
            statements.add("DELETE FROM purconfig." + table + " WHERE group_id BETWEEN ? AND ?");
        }
        for (String table : List.of("comm_code", "field_config_custom_export", "field_config_custom_filter",
                "field_config_custom_view", "field_config_group", "t_tenant_function_config")) {
            statements.add("DELETE FROM purconfig." + table + " WHERE tenant_id BETWEEN ? AND ?");
        }
        statements.add("DELETE FROM purconfig.pcf_custom_column WHERE purchaser_group_id BETWEEN ? AND ?");
        statements.add("DELETE FROM pim.pim_invoice_main WHERE purchaser_group_id BETWEEN ? AND ?");
        for (String statement : statements) {
            // Every statement takes the same two bounds, and BETWEEN includes both 950000 and
            // 959999.
            sql(statement, 950000, 959999);
        }
    }

    /** Runs a copy of the jar, so that a rebuild of its module meanwhile does not disturb it. */
    private static void launch(String name, int port, String jar, String... args) throws IOException {
        Path copy = Paths.get("target", name + ".jar").toAbsolutePath();
        Files.copy(Paths.get(jar), copy, StandardCopyOption.REPLACE_EXISTING);
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Denv=Local",
                "-jar", copy.toString(), "--server.port=" + port));
        command.addAll(List.of(args));
        // stdout and stderr are merged into target/<name>.log, which each run overwrites.
        PROCESSES.add(new ProcessBuilder(command).directory(new File("target")).redirectErrorStream(true)
                .redirectOutput(new File("target/" + name + ".log")).start());
    }

    /** The services keep their user-centre token in Redis for 30 minutes; a new stand-in knows none. */
    private static void forgetAccessToken() throws IOException {
        try (Socket socket = new Socket("127.0.0.1", 6379)) {
            // Inline Redis commands on the default port: select database 9, delete accessTokenKey,
            // quit.
            socket.getOutputStream().write("SELECT 9\r\nDEL accessTokenKey\r\nQUIT\r\n".getBytes());
            // Reading to the end waits until Redis closes the connection after QUIT, so the delete
            // is done before start continues.
            socket.getInputStream().readAllBytes();
        }
    }

    private static void waitFor(String name) throws InterruptedException {
        // Any name other than standin or pim-service maps to servicePort.
        int port = name.equals("standin") ? standinPort : name.equals("pim-service") ? pimPort : servicePort;
        for (int i = 0; i < 600 && !listening(port); i++) {
            Thread.sleep(500);
        }
        if (!listening(port)) {
            throw new IllegalStateException(name + " did not start, see target/" + name + ".log");
        }
    }

    private static int freePort() throws IOException {
        // Binding port 0 lets the OS choose; the socket closes on return, freeing the port for the
        // child.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
