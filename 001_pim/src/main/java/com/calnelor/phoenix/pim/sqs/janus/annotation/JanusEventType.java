package com.calnelor.phoenix.pim.sqs.janus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解， 标注监听janus的那个队列.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface JanusEventType {

  /**
   * eventType 队列的名称.
   *
   * @return 队列名称
   */
  String eventType();
}
