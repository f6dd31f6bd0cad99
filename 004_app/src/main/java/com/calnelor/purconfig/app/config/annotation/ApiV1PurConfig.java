/*
 * Meta-annotation that makes a class a RestController mapped under /api/v1/purconfig, so every
 * controller carrying it shares that base path.
 */
package com.calnelor.purconfig.app.config.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: Annotation of Api v1 config
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
@RequestMapping(value = "/api/v1/purconfig")
public @interface ApiV1PurConfig{
    // Repeats the RequestMapping value, so the two must be changed together.
    String PATH = "/api/v1/purconfig";
    String NAME = "purconfig";
}
