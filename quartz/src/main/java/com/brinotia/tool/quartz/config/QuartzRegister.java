package com.brinotia.tool.quartz.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * @Description: quartz 启动注册类
 **/
@ComponentScan(basePackages = { "com.brinotia.tool.quartz" })
public class QuartzRegister {
}
