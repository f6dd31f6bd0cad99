/*
 * Logs every HTTP request's servlet path, query string and body, then passes the request down the
 * filter chain. The body is read as UTF-8 text from a ReadHttpServletRequestWrapper, and that same
 * wrapper, not the raw request, is what the chain receives. Any exception from wrapping, reading
 * or the downstream chain is logged with path and query and then rethrown.
 */
package com.calnelor.purconfig.app.config;

import java.nio.charset.StandardCharsets;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StreamUtils;

public class RequestParamsLogFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(RequestParamsLogFilter.class);

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain){
        try{
            // The cast assumes an HTTP request; a non-HTTP request fails here with a
            // ClassCastException, which the catch block below logs and rethrows.
            ReadHttpServletRequestWrapper requestWrapper = new ReadHttpServletRequestWrapper((HttpServletRequest)request);
            ServletInputStream inputStream = requestWrapper.getInputStream();
            String query = requestWrapper.getQueryString();
            String params = StreamUtils.copyToString(inputStream, StandardCharsets.UTF_8);
            log.info("config app request path：{} query：{} body：{}", ((HttpServletRequest)request).getServletPath(), query, params);
            chain.doFilter(requestWrapper, response);
        }catch(Exception e){
            // This block also catches failures thrown further down the chain, because
            // chain.doFilter runs inside the try.
            log.error("config app request error path：{} query：{} error->",
                    ((HttpServletRequest)request).getServletPath(),
                    ((HttpServletRequest)request).getQueryString(),
                    e
            );
            // rethrowRuntimeException rethrows runtime exceptions and errors unchanged. Because
            // doFilter declares no checked exceptions, it wraps checked ones such as IOException
            // or ServletException in UndeclaredThrowableException.
            ReflectionUtils.rethrowRuntimeException(e);
        }
    }

    /**
     * Both lifecycle methods are empty because the filter keeps no state to set up or release.
     */
    public void init(FilterConfig filterConfig) {
    }

    public void destroy() {
    }


}
