package com.brinotia.tool.search.elastic.annotation;

import com.brinotia.tool.search.elastic.config.ElasticSearchRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用Es工具类的注解标识
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(ElasticSearchRegister.class)
public @interface UseElasticSearch {
}
