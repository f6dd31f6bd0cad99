// Stand-in for the maker's remote services that can't be had here: the user centre and the API
// gateway (hand-built Feign clients on openapi.setting.middleUrl = http://127.0.0.1:18090/middle and
// openapi.setting.gatewayUrl = http://127.0.0.1:18090/gateway) and the services called through Spring
// Cloud Feign by name (phoenix-auth, -bssexternal, -notice, -ucenterexternal, -casm, -match, -verify,
// -seller under /ms/api/v1/..).
// Data comes from standin-data.json; what is sent to it is listed at GET /standin/received.
package standin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@SpringBootApplication
public class StandinApplication implements WebMvcConfigurer {

    private final AccessTokens accessTokens;

    public StandinApplication(AccessTokens accessTokens) {
        this.accessTokens = accessTokens;
    }

    public static void main(String[] args) {
        SpringApplication.run(StandinApplication.class, args);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(accessTokens)
                .addPathPatterns("/middle/**", "/gateway/**")
                .excludePathPatterns("/*/api/client/login");
    }
}
