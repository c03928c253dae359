/*
 * Marker annotation for a type; its presence imports AliMessageRegister, whose component scan
 * registers the beans under com.brinotia.tool.message.aliyun.
 */
package com.brinotia.tool.message.aliyun.annotation;

import com.brinotia.tool.message.aliyun.config.AliMessageRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Allowed only on types.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
//import自定义的配置类
@Import(AliMessageRegister.class)
@Documented
public @interface UseAliMessage {
}
