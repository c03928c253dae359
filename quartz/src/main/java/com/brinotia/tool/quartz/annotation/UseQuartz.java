package com.brinotia.tool.quartz.annotation;

import com.brinotia.tool.quartz.config.QuartzRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * @Description: 开启 quartz 定时调度
 **/
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(value = { QuartzRegister.class })
public @interface UseQuartz {
}
