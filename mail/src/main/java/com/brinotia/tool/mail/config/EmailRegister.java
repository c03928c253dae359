package com.brinotia.tool.mail.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * 邮箱注册
 */
@ComponentScan("com.brinotia.tool.mail")
public class EmailRegister {
}
