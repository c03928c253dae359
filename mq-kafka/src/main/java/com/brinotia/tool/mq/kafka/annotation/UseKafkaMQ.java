package com.brinotia.tool.mq.kafka.annotation;

import com.brinotia.tool.mq.kafka.config.KafkaRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 开启kafka消息队列
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(KafkaRegister.class)
public @interface UseKafkaMQ
{
}
