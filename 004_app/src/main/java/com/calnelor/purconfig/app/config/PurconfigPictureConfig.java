/*
 * Sets the servlet multipart limits for uploads; a request that breaks them raises
 * MaxUploadSizeExceededException, which PurconfigExceptionHandle answers.
 */
package com.calnelor.purconfig.app.config;

import javax.servlet.MultipartConfigElement;

import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.unit.DataSize;

@Configuration
public class PurconfigPictureConfig {

    @Bean
    public MultipartConfigElement multipartConfigElement() throws Exception{
        MultipartConfigFactory factory = new MultipartConfigFactory();
        // 5120KB is 5 MB per file and 25600KB is 25 MB per request, room for five files of the
        // largest allowed size.
        factory.setMaxFileSize(DataSize.parse("5120KB"));
        factory.setMaxRequestSize(DataSize.parse("25600KB"));

        return factory.createMultipartConfig();
    }

}
