package com.brinotia.tool.netty.socket.annotation;

import com.brinotia.tool.netty.socket.config.NettySocketRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用网络通信框架
 * {@link NettySocketRegister }
 **/
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({NettySocketRegister.class})
public @interface UseNettySocket {
}
