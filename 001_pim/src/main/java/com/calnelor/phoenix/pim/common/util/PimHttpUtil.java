package com.calnelor.phoenix.pim.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens the content of a URL.
 */
public class PimHttpUtil {

    public static InputStream getInputStreamByUrl(String url) throws IOException {
        return new URL(url).openStream();
    }
}
