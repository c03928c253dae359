package com.brinotia.tool.push.aliyun.annotation;

import com.brinotia.tool.push.aliyun.config.AliPusherRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用阿里云推送
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({AliPusherRegister.class})
public @interface UseAliPusher {
}
