package com.calnelor.purconfig.config;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;
import feign.slf4j.Slf4jLogger;

public class ApiClient {

	/**
	 * Read only when buildClient runs, so basePath must be called before buildClient.
	 */
	private String basePath = "http://localhost:8090";

	private final Feign.Builder feignBuilder;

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
	 * Each call appends another interceptor to this builder, and Feign applies them in
	 * registration order.
	 */
	public ApiClient requestInterceptor(RequestInterceptor requestInterceptor) {
		feignBuilder.requestInterceptor(requestInterceptor);
		return this;
	}

	/**
	 * Creates a feign client for given API interface.
	 *
	 * @param clientClass Java interface describing the remote service API
	 * @return An instance of the API interface pointing to remote service
	 */
	public <T extends Api> T buildClient(Class<T> clientClass) {
		return feignBuilder.target(clientClass, basePath);
	}
	/**
	 * Tagging interface implemented by all API endpoints.
	 */
	public interface Api {
	}
}
