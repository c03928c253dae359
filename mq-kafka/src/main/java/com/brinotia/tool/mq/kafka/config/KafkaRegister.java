package com.brinotia.tool.mq.kafka.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * 注册kafka组件
 */
@ComponentScan("com.brinotia.tool.mq.kafka")
public class KafkaRegister
{
}
