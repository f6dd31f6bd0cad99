// Stand-in for the maker's phoenix oss library (not available): registers OssUtil (settings phoenix.oss.root-dir, phoenix.oss.download-url-prefix).
package com.calnelor.phoenix.oss;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class OssConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public OssUtil ossUtil(@Value("${phoenix.oss.root-dir:${java.io.tmpdir}/phoenix-oss}") String rootDir,
                           @Value("${phoenix.oss.download-url-prefix:}") String downloadUrlPrefix) {
        return new OssUtil(rootDir, downloadUrlPrefix);
    }
}
