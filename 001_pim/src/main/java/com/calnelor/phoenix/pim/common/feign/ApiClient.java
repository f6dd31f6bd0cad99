/*
 * Builds Feign clients that encode and decode JSON through Gson and log every request and response
 * in full through SLF4J. Callers set the base path and interceptors first, then call buildClient;
 * each client targets the base path set at that moment.
 */
package com.calnelor.phoenix.pim.common.feign;

import feign.Feign;
import feign.Logger;
import feign.Request;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;
import feign.slf4j.Slf4jLogger;

public class ApiClient {
    private final Feign.Builder feignBuilder;
    /**
     * Target used when basePath is never called.
     */
    private String basePath = "http://localhost:8090";

    public ApiClient(Request.Options options) {
        feignBuilder = Feign
                .builder()
                .encoder(new GsonEncoder())
                .decoder(new GsonDecoder())
                .options(options)
                .logger(new Slf4jLogger())
                .logLevel(Logger.Level.FULL);
    }

    public ApiClient basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient requestInterceptor(RequestInterceptor requestInterceptor) {
        feignBuilder.requestInterceptor(requestInterceptor);
        return this;
    }

    public <T extends Api> T buildClient(Class<T> clientClass) {
        return feignBuilder.target(clientClass, basePath);
    }

    public interface Api {
    }
}
