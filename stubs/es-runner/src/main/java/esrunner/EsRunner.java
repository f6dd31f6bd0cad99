package esrunner;

import static org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner.newConfigs;

import java.nio.file.Files;

import org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner;

/**
 * Runs one Elasticsearch 7 node in this JVM, for the pim service's index (pim.elasticsearch.url).
 * Arguments: HTTP port (default 9200), transport port (default 9300), data folder (default a new
 * temporary folder, removed again when the node stops). Prints "ES READY" once the node answers.
 */
public final class EsRunner {

    private EsRunner() {
    }

    public static void main(String[] args) throws Exception {
        String httpPort = args.length > 0 ? args[0] : "9200";
        String transportPort = args.length > 1 ? args[1] : "9300";
        String basePath = args.length > 2 ? args[2] : Files.createTempDirectory("es-runner").toString();
        ElasticsearchClusterRunner runner = new ElasticsearchClusterRunner();
        runner.onBuild((number, settings) -> {
            settings.put("http.port", httpPort);
            settings.put("transport.port", transportPort);
        }).build(newConfigs().numOfNode(1).basePath(basePath).clusterName("pim-es").disableESLogger());
        runner.ensureYellow();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                runner.close();
                if (args.length < 3) {
                    runner.clean();
                }
            } catch (Exception e) {
                // the JVM is ending either way
            }
        }));
        System.out.println("ES READY");
        Thread.currentThread().join();
    }
}
