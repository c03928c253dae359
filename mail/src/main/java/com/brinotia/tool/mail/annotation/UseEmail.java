package com.brinotia.tool.mail.annotation;

import com.brinotia.tool.mail.config.EmailRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 邮件注册：只需要添加该注解，就可以使用邮件发送功能
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(EmailRegister.class)
public @interface UseEmail {
}
