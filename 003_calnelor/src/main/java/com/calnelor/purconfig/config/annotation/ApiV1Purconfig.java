package com.calnelor.purconfig.config.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * mapping the v1 path for purconfig
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
@RequestMapping(ApiV1Purconfig.PATH)
public @interface ApiV1Purconfig {

    /**
     * define the v1 path with default value <tt>/ms/v1/purconfig</tt>
     */
    String PATH = "/ms/v1/purconfig";
}
