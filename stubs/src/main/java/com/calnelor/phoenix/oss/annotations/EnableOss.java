// Stand-in for the maker's phoenix oss library (not available): switches on OssUtil.
package com.calnelor.phoenix.oss.annotations;

import com.calnelor.phoenix.oss.OssConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(OssConfiguration.class)
public @interface EnableOss {
}
