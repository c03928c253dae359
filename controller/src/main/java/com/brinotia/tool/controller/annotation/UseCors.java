package com.brinotia.tool.controller.annotation;

import com.brinotia.tool.controller.config.CorsConfig;
import com.brinotia.tool.controller.config.CorsProperties;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * CORS 跨域请求
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({CorsConfig.class, CorsProperties.class})
public @interface UseCors {
}
