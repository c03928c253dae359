package com.brinotia.tool.mq.rabbit.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * @Description : 扫描RabbitMQ相关组件
 */
@ComponentScan(value = "com.brinotia.tool.mq.rabbit")
public class RabbitRegister {
}
