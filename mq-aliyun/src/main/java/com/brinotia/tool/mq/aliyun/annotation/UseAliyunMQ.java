package com.brinotia.tool.mq.aliyun.annotation;

import com.brinotia.tool.mq.aliyun.config.AliMQRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 阿里云消息
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(AliMQRegister.class)
public @interface UseAliyunMQ {
}
