package com.brinotia.tool.controller.annotation;

import com.brinotia.tool.cache.redis.util.RedisUtils;
import com.brinotia.tool.controller.config.InterceptorConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 重复提交
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({InterceptorConfig.class, RedisUtils.class})
public @interface UseRequestLimit {
}
