/*
 * Reads the whole request body into memory in the constructor, then serves every later
 * getInputStream or getReader call from that one copy, so the body can be consumed any number of
 * times.
 */
package com.calnelor.purconfig.app.config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;

/**
 * Keeps the request body so it can be read once for the log and again by the handler.
 */
public class ReadHttpServletRequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;

    public ReadHttpServletRequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // Wrap the request before anything else reads its stream, since bytes already consumed
        // would be missing from this copy.
        this.body = StreamUtils.copyToByteArray(request.getInputStream());
    }

    @Override
    public ServletInputStream getInputStream() {
        // Each call starts a fresh stream at the first byte of the same array.
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                // An empty body reports finished at once.
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Non-blocking reads through a listener are not supported and throw.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                return in.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        // Always decodes as UTF-8, whatever charset the request declares.
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }
}
