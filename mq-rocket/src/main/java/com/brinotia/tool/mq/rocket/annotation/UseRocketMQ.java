/*
 * Marks a configuration class so that Spring imports RocketRegister, which component-scans the
 * whole rocket package; the annotation has no attributes and is kept at runtime.
 */
package com.brinotia.tool.mq.rocket.annotation;

import com.brinotia.tool.mq.rocket.config.RocketRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(RocketRegister.class)
public @interface UseRocketMQ {
}
