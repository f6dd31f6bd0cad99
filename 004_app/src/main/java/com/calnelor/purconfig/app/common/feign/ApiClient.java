/*
 * Wraps a Feign builder set up with Gson JSON encoding and decoding, the given request options and
 * SLF4J logging, and turns Api sub-interfaces into HTTP clients aimed at a configurable base URL.
 * Set basePath and add interceptors before calling buildClient, because target uses the builder's
 * state at that moment.
 */
package com.calnelor.purconfig.app.common.feign;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;
import feign.slf4j.Slf4jLogger;

public class ApiClient {

    private Feign.Builder feignBuilder;

    private String basePath = "http://localhost:8090";

    public ApiClient(Request.Options options) {
        feignBuilder = Feign.builder()
                .encoder(new GsonEncoder())
                .decoder(new GsonDecoder())
                .options(options)
                .logger(new Slf4jLogger());
    }

    public ApiClient basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Interceptors accumulate on the shared builder, so each one added applies to every client
     * built afterwards.
     */
    public ApiClient requestInterceptor(RequestInterceptor requestInterceptor) {
        feignBuilder.requestInterceptor(requestInterceptor);
        return this;
    }

    public <T extends Api> T buildClient(Class<T> clientClass) {
        return feignBuilder.target(clientClass, this.basePath);
    }

    /**
     * Marker interface that bounds the type parameter of buildClient.
     */
    public interface Api {
    }
}
