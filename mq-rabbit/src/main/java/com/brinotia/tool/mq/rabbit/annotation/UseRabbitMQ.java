package com.brinotia.tool.mq.rabbit.annotation;

import com.brinotia.tool.mq.rabbit.config.RabbitRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * @Description : 注解引用RabbitMQ
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import({RabbitRegister.class})
public @interface UseRabbitMQ {
}
